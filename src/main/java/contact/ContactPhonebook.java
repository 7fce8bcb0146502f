package contact;

import java.util.Enumeration;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMItem;

/*This Code demonstrates a MIDlet that interacts with
 * the systems Contact PIM. It provides the ability
 * to view and add name & mobile number pairs to the
 * default device Contact PIM*/


public class ContactPhonebook extends MIDlet implements CommandListener {
	/*myForm - main GUI representation
	 * newContactForm - GUI representation for the new contact form
	 *   enterName - TextField for entering the new contact name
	 *   enterNumber - TextField for entering the new contact number
	 *   */
	Form myForm,newContactForm;
	TextField enterName,enterNumber;
	Display display;
	ContactList myContactList=null;
	Enumeration contact;
	Contact c=null;
	Command contactDB,displayPhonebook,exit,addContact,
	enterContact;
	Alert alert;
	private static final int ERROR=0,INFO=1;
	List mainScr;
	PIM myPIM;
	public ContactPhonebook() {
		myForm=new Form("Contact PIM");
		//get instance of Display
		display=Display.getDisplay(this);
		//Define Commands
		exit=new Command("Exit",Command.EXIT,0);
		displayPhonebook=new Command("PhoneBook",Command.OK,0);
		enterContact=new Command("Add Contact",Command.OK,0);
		//Add the Commands to the GUI Form
		myForm.addCommand(displayPhonebook);
		myForm.addCommand(exit);
		myForm.addCommand(enterContact);
		alert=new Alert("","",null,AlertType.INFO);
		// The timeout is in milliseconds, so 2000 keeps the alert up for two seconds.
		alert.setTimeout(2000);
		//Set the GUI forms CommandListener to this MIDlet as CommandListener
		//is implemented
    	myForm.setCommandListener(this);
    	//Set current GUI representation to the apps form
    	display.setCurrent(myForm);
    	myPIM=PIM.getInstance();

    	initPIM();
	}
	private void initPIM()
	{

		// Clearing the form first keeps entries from repeating each time the phone book is
		// reloaded, since every load appends all contacts again.
		myForm.deleteAll();
		myPIM=PIM.getInstance();
    	try {
			myPIM.listPIMLists(PIM.CONTACT_LIST);
			//Close the list opened by the last load before opening it again
			if (myContactList!=null) myContactList.close();
			//Open the contact list for read/write access
			myContactList=(ContactList) myPIM.openPIMList(PIM.CONTACT_LIST,PIM.READ_WRITE);

			//Get an enumerator containing the list of contact items
			contact=myContactList.items();
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	// This runs even when opening the list failed; the enumeration then stays unset and the
    	// form is left empty.
    	DisplayContacts();
	}
	void DisplayNewContactForm() {
    	//New contact form
		newContactForm =new Form("Add new contact");
		addContact=new Command("Add",Command.OK,0);
		//Name TextField
		enterName=new TextField("Name","",20,TextField.ANY);
		//Number TextField
		enterNumber=new TextField("Mobile Number","",20,TextField.ANY);
		//Append the name & number textfield to the newContactForm
		newContactForm.append(enterName);
		newContactForm.append(enterNumber);
		newContactForm.addCommand(addContact);
		newContactForm.addCommand(displayPhonebook);
		newContactForm.setCommandListener(this);
		display.setCurrent(newContactForm);
    }
    boolean createNewContact() {
    	// The contact list could not be opened, so there is nowhere to add the contact.
    	if (myContactList==null) return false;
    	String name=enterName.getString(),
    	      number=enterNumber.getString();
    	Contact newContact=myContactList.createContact();
    	// A field is only added when the device's contact list supports it. The contact is still
    	// committed even if neither field was set.
    	if (myContactList.isSupportedField(Contact.FORMATTED_NAME)) {
    		try {
    			newContact.addString(Contact.FORMATTED_NAME, PIMItem.ATTR_NONE ,name);
    			}catch (Exception e) {
    				e.printStackTrace();
    			}
   	    } else System.out.println("THIS IS NAME");
    	    if (myContactList.isSupportedField(Contact.TEL))  {
    	    	try {
       	    		newContact.addString(Contact.TEL,PIMItem.ATTR_NONE,number);
    	    	}catch (Exception e) {
    	    	 e.printStackTrace();
    	    	}
    	    }
    	    try {
    	    // Nothing is stored in the device contact list until commit succeeds.
    	    newContact.commit();
    	    System.out.println("Contact Added \n");
    	    return true;
    	    }catch (Exception e) {e.printStackTrace();}
    	    return false;
    }
    void DisplayContacts(){
    	//The enumeration stays unset when the contact list could not be opened
    	while (contact != null && contact.hasMoreElements()) {
    		c=(Contact) contact.nextElement();
    		// Index 0 reads the first value of each field; a field the contact lacks shows empty.
    		// Each contact becomes two form items, the name and then the number.
    		myForm.append((c.countValues(Contact.FORMATTED_NAME)>0 ? c.getString(Contact.FORMATTED_NAME,0) : "") +" -");
    		myForm.append((c.countValues(Contact.TEL)>0 ? c.getString(Contact.TEL,0) : "")+"\n");


    	}
    }
    public void startApp() {
    	/*Not required, however can be used to re-initialize
    	 * objects when app exits from it's 'paused' state*/
    }
    public void pauseApp() {
    /*Not required as pauseAPP() used when handset
     * receives phone call*/
    }
    public void destroyApp(boolean unconditional) {
    	/*Closes the contact list; can also be used to create dialog
    	 * e.g save/exit before killing app*/
    	try {
    		if (myContactList!=null) myContactList.close();
    	}catch (Exception e) {e.printStackTrace();}
    }
    public void commandAction(Command c,Displayable d) {
    	// No return follows exit, so the later checks still run, but exit matches none of them.
    	if (c==exit) {
    		this.destroyApp(true);
    		this.notifyDestroyed();
    	}

    	if (c==displayPhonebook) {
    		// The list is reopened and read again so that contacts committed since the last load
    		// also appear.
    		this.initPIM();
    		display.setCurrent(myForm);
    	} else
    	if (c==enterContact){
    		DisplayNewContactForm();
    	}else
    	if (c==addContact) {
    		// After each add, a new empty form is built so another contact can be entered straight
    		// away; when the add fails, the filled form stays.
    		if (createNewContact()) DisplayNewContactForm();
    	}

    	}
}
