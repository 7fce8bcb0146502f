/* Stand-in for the phone's contact list (JSR 75 PIM): MicroEmulator does not hold it. */
package javax.microedition.pim;

import java.util.Hashtable;
import java.util.Vector;

public class Contact implements PIMItem {
	public static final int FORMATTED_NAME=105,TEL=115;
	private final ContactList list;
	private final Hashtable values=new Hashtable();

	Contact(ContactList list) {
		this.list=list;
	}
	public void addString(int field,int attributes,String value) {
		Vector fieldValues=(Vector) values.get(new Integer(field));
		if (fieldValues==null) {
			fieldValues=new Vector();
			values.put(new Integer(field),fieldValues);
		}
		fieldValues.addElement(value);
	}
	public int countValues(int field) {
		Vector fieldValues=(Vector) values.get(new Integer(field));
		return fieldValues==null ? 0 : fieldValues.size();
	}
	/**
	 * Here a field with no values throws NullPointerException, whereas JSR 75 throws
	 * IndexOutOfBoundsException.
	 */
	public String getString(int field,int index) {
		return (String) ((Vector) values.get(new Integer(field))).elementAt(index);
	}
	public void commit() {
		if (!list.committed.contains(this)) list.committed.addElement(this);
	}
}
