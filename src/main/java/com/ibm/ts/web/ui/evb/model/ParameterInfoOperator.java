package com.ibm.ts.web.ui.evb.model;

import com.ibm.json.java.JSONObject;

/**
 * One operator as offered to the UI: a localized label and a fixed operator code.
 */
public class ParameterInfoOperator {

	private String label;

	private String value;

	public ParameterInfoOperator(String label, String value) {
		this.label = label;
		this.value = value;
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
		json.put("label", this.label);
		json.put("value", this.value);
		return json;
	}
}
