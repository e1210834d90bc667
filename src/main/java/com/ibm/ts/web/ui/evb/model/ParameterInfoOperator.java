package com.ibm.ts.web.ui.evb.model;

import com.ibm.json.java.JSONObject;
import com.ibm.rfidic.utils.globalization.LabelValueBean;

/**
 * One operator as offered to the UI: a localized label and a fixed operator code.
 */
public class ParameterInfoOperator extends LabelValueBean {

	public ParameterInfoOperator(String label, String value) {
		super(label, value);
	}

	/**
	 * Constructor that reads the keys that toJSON writes.
	 * 
	 * @param operatorJSON
	 */
	public ParameterInfoOperator(JSONObject operatorJSON) {
		this((String) operatorJSON.get("label"), (String) operatorJSON.get("value"));
	}

	/**
	 * Convenience method that outputs the data in the object to a JSONObject instance.
	 * 
	 * @return JSONObject - JSON representation of data in the object
	 */
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		json.put("label", getLabel());
		json.put("value", getValue());
		return json;
	}
}
