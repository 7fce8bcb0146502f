/* Stand-in for the phone's contact list (JSR 75 PIM): MicroEmulator does not hold it. */
package javax.microedition.pim;

public class PIM {
	public static final int CONTACT_LIST=1,READ_WRITE=3;
	private static final PIM instance=new PIM();
	private final ContactList contacts=new ContactList();

	public static PIM getInstance() {
		return instance;
	}
	public String[] listPIMLists(int pimListType) {
		return pimListType==CONTACT_LIST ? new String[] {"Contacts"} : new String[0];
	}
	/**
	 * Both arguments are ignored here, while JSR 75 checks the list type and mode.
	 */
	public ContactList openPIMList(int pimListType,int mode) {
		return contacts;
	}
}
