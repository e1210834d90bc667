package com.ibm.rfidic.messages;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Localized message texts, looked up by numeric id in the bundle com.ibm.rfidic.messages.messages.
 */
public class RFIDICMessages {

	/**
	 * Returns the text of the message id for the default locale, looked up on each call.
	 * 
	 * @param id - the message id
	 * @return String - the localized text
	 */
	public static String getMessage(int id) {
		return ResourceBundle.getBundle("com.ibm.rfidic.messages.messages", Locale.getDefault()).getString(String.valueOf(id));
	}
}
