/* Stand-in for the phone's contact list (JSR 75 PIM): MicroEmulator does not hold it. */
package javax.microedition.pim;

/**
 * Only ATTR_NONE is declared of the constants JSR 75 gives PIMItem.
 */
public interface PIMItem {
	int ATTR_NONE=0;
}
