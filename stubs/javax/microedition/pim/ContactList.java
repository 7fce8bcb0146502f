/* Stand-in for the phone's contact list (JSR 75 PIM): MicroEmulator does not hold it.
 * The list is kept in memory while the program runs. */
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

public class ContactList {
	final Vector committed=new Vector();

	public Enumeration items() {
		return committed.elements();
	}
	public Contact createContact() {
		return new Contact(this);
	}
	/* The list is only held in memory, so closing it has nothing to release. */
	public void close() {
	}
	/**
	 * These two fields are fixed here, while a real list reports what the device supports.
	 */
	public boolean isSupportedField(int field) {
		return field==Contact.FORMATTED_NAME || field==Contact.TEL;
	}
}
