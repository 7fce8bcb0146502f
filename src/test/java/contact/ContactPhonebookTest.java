/*
 * Drives the ContactPhonebook MIDlet under MicroEmulator's headless launcher by calling its
 * commandAction with its own commands and screens, then checks the current screen, form titles,
 * text items and the contact list. The start helper launches the MIDlet and shown waits for the
 * event queue before reading the screen. The add helper runs the Add new contact flow. The
 * contacts helper opens the same PIM list that the MIDlet reads, so contacts committed before
 * start must appear on the phone book form.
 */
package contact;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/* The device's contact list lives as long as the JVM, so each test looks at what it added last. */
public class ContactPhonebookTest {
	static ContactPhonebook start() {
		Headless.main(new String[] {"--appclassloader", "system", "contact.ContactPhonebook"});
		return (ContactPhonebook) MIDletBridge.getCurrentMIDlet();
	}

	/* What the screen shows once the emulator has handled every event queued so far. */
	static Displayable shown(ContactPhonebook midlet) throws InterruptedException {
		CountDownLatch handled=new CountDownLatch(1);
		// callSerially runs the callback after the events already queued, so the latch only counts
		// down once those are handled.
		midlet.display.callSerially(handled::countDown);
		// Fails the test rather than hanging if the queue is not drained within five seconds.
		assertTrue(handled.await(5, TimeUnit.SECONDS));
		return midlet.display.getCurrent();
	}

	static String item(Form form, int fromEnd) {
		// fromEnd counts back from the last item, which is 1; on an eight-item form, fromEnd 6
		// reads index 2.
		return ((StringItem) form.get(form.size()-fromEnd)).getText();
	}

	static ContactList contacts() throws Exception {
		// In these stubs each call returns the same in-memory list, so contacts committed here are
		// the ones the MIDlet lists.
		return (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
	}

	/* Fills in the Add new contact form, chooses Add, and gives back the form it filled. */
	static Form add(ContactPhonebook midlet, String name, String number) {
		midlet.commandAction(midlet.enterContact, midlet.myForm);
		// Kept before Add runs, because Add swaps in a new form.
		Form filled=midlet.newContactForm;
		midlet.enterName.setString(name);
		midlet.enterNumber.setString(number);
		midlet.commandAction(midlet.addContact, filled);
		return filled;
	}

	@Test
	public void startListsTheCommittedContacts() throws Exception {
		Contact ann=contacts().createContact();
		ann.addString(Contact.FORMATTED_NAME, PIMItem.ATTR_NONE, "Ann");
		ann.addString(Contact.TEL, PIMItem.ATTR_NONE, "5550100");
		ann.commit();
		Contact nameOnly=contacts().createContact();
		nameOnly.addString(Contact.FORMATTED_NAME, PIMItem.ATTR_NONE, "Cat");
		nameOnly.commit();
		Contact numberOnly=contacts().createContact();
		numberOnly.addString(Contact.TEL, PIMItem.ATTR_NONE, "5550104");
		numberOnly.commit();
		ContactPhonebook midlet=start();
		assertSame(midlet.myForm, shown(midlet));
		assertEquals("Contact PIM", midlet.myForm.getTitle());
		// Each contact fills two items, "name -" then "number" plus a newline, and a missing field
		// gives an empty string, as the Cat and number-only entries show.
		assertEquals("Ann -", item(midlet.myForm, 6));
		assertEquals("5550100\n", item(midlet.myForm, 5));
		assertEquals("Cat -", item(midlet.myForm, 4));
		assertEquals("\n", item(midlet.myForm, 3));
		assertEquals(" -", item(midlet.myForm, 2));
		assertEquals("5550104\n", item(midlet.myForm, 1));
	}

	@Test
	public void addContactShowsAnEmptyForm() throws Exception {
		ContactPhonebook midlet=start();
		midlet.commandAction(midlet.enterContact, midlet.myForm);
		assertSame(midlet.newContactForm, shown(midlet));
		assertEquals("Add new contact", midlet.newContactForm.getTitle());
		assertEquals(2, midlet.newContactForm.size());
		assertEquals("", midlet.enterName.getString());
		assertEquals("", midlet.enterNumber.getString());
	}

	@Test
	public void addCommitsTheContactAndShowsAFreshForm() throws Exception {
		ContactPhonebook midlet=start();
		Form filled=add(midlet, "Bob", "5550101");
		// Add must replace the form rather than clear it in place.
		assertNotSame(filled, midlet.newContactForm);
		assertSame(midlet.newContactForm, shown(midlet));
		assertEquals("", midlet.enterName.getString());
		Contact last=null;
		// The list keeps commit order, so the last element is the contact just added.
		for (Enumeration e=contacts().items(); e.hasMoreElements();) last=(Contact) e.nextElement();
		assertEquals("Bob", last.getString(Contact.FORMATTED_NAME, 0));
		assertEquals("5550101", last.getString(Contact.TEL, 0));
	}

	@Test
	public void phoneBookListsEachContactOnceAfterEveryReload() throws Exception {
		ContactPhonebook midlet=start();
		// The count is taken first because earlier tests may have left contacts in the shared
		// list.
		int listed=midlet.myForm.size();
		add(midlet, "", "5550103");
		midlet.commandAction(midlet.displayPhonebook, midlet.newContactForm);
		midlet.commandAction(midlet.displayPhonebook, midlet.myForm);
		assertSame(midlet.myForm, shown(midlet));
		// Two more items means one new contact, so reloading twice lists nothing twice.
		assertEquals(listed+2, midlet.myForm.size());
		assertEquals(" -", item(midlet.myForm, 2));
		assertEquals("5550103\n", item(midlet.myForm, 1));
	}

	@Test
	public void exitLeavesTheMidlet() {
		ContactPhonebook midlet=start();
		midlet.commandAction(midlet.exit, midlet.myForm);
		// After Exit, the bridge no longer reports this MIDlet as current.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
