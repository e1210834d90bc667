/*
 * Describes one query parameter: its name, allowed operators, selected operator value, value type,
 * optional vocabulary list and three flags. An instance is either filled through setters or read
 * from JSON, and toJSON writes it back out. The JSON constructor reads every field from a nested
 * "parameter" object. toJSON writes the same fields at the top level of the object it returns,
 * with no such wrapper.
 */
package com.ibm.ts.web.ui.evb.model;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

public class ParameterInfo {

	private String parameterName;

	private ParameterInfoOperator[] operators;

	private String operatorValue;

	private String valueType;

	private boolean useVocab;

	private String[] vocab;

	private boolean required;

	private boolean showWithDescendantsOption;

	/**
	 * Empty constructor.
	 */
	public ParameterInfo() {
		// vocab starts as an empty array, so toJSON emits an empty "vocab" list. operators stays
		// null until it is set.
		this.vocab = new String[0];
	}

	/**
	 * Constructor that works with the passed JSON to create the ParameterInfo object.
	 * 
	 * @param parameterJSON
	 */
	public ParameterInfo(JSONObject parameterJSON) {
		// All fields are read from this inner object, not from parameterJSON itself. A missing
		// "parameter" key makes the next line throw a NullPointerException.
		JSONObject parameterObject = (JSONObject) parameterJSON.get("parameter");
		
		setParameterName((String) parameterObject.get("parameterName"));

		JSONArray operatorsJSONArray = (JSONArray) parameterObject.get("operators");
		if (operatorsJSONArray != null) {
			// Each array element must be a JSON object and is turned into an operator by
			// ParameterInfoOperator's JSON constructor. If "operators" is absent, operators keeps
			// its null default.
			ParameterInfoOperator[] operatorsArray = new ParameterInfoOperator[operatorsJSONArray.size()];
			for (int i=0; i<operatorsJSONArray.size(); i++) {
				ParameterInfoOperator operator = new ParameterInfoOperator((JSONObject) operatorsJSONArray.get(i));
				operatorsArray[i] = operator;	
			}
			setOperators(operatorsArray);
		}
		
		setOperatorValue((String) parameterObject.get("operatorValue"));
		setValueType((String) parameterObject.get("valueType"));
		// The three boolean flags are set only when their key is present, so absent keys leave
		// them false. A present value must be a Boolean, or the cast fails.
		if (parameterObject.get("useVocab") != null) {
			setUseVocab((Boolean) parameterObject.get("useVocab"));
		}

		JSONArray vocabJSONArray = (JSONArray) parameterObject.get("vocab");
		if (vocabJSONArray != null) {
			String[] vocabArray = new String[vocabJSONArray.size()];
			// Each element must be a String. For example, ["a","b"] fills a two-element array. If
			// "vocab" is absent, the empty array from field initialisation does not apply here,
			// and vocab stays null.
			vocabArray = (String[]) vocabJSONArray.toArray(vocabArray);
			setVocab(vocabArray);
		}
		
		if (parameterObject.get("required") != null) {
			setRequired((Boolean) parameterObject.get("required"));
		}
		
		if (parameterObject.get("showWithDescendantsOption") != null) {
		    setShowWithDescendantsOption((Boolean) parameterObject.get("showWithDescendantsOption"));
		}

	}
	
	public ParameterInfoOperator[] getOperators() {
		return operators;
	}

	public void setOperators(ParameterInfoOperator[] operators) {
		this.operators = operators;
	}

	public String getOperatorValue() {
		return operatorValue;
	}

	public void setOperatorValue(String operatorValue) {
		this.operatorValue = operatorValue;
	}
	
	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}


	public boolean isShowWithDescendantsOption() {
		return showWithDescendantsOption;
	}

	public void setShowWithDescendantsOption(boolean showWithDescendantsOption) {
		this.showWithDescendantsOption = showWithDescendantsOption;
	}

	public boolean isUseVocab() {
		return useVocab;
	}

	public void setUseVocab(boolean useVocab) {
		this.useVocab = useVocab;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String[] getVocab() {
		return vocab;
	}

	public void setVocab(String[] vocab) {
		this.vocab = vocab;
	}
	
	/**
	 * Convenience method that outputs the data in the object to a JSONObject instance.
	 * 
	 * @return JSONObject - JSON representation of data in the object
	 */
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		
		json.put("parameterName", this.parameterName);
		json.put("valueType", this.valueType);
		// The primitive flags are boxed so they can go into the JSON map.
		json.put("useVocab", new Boolean(this.useVocab));
		json.put("required", new Boolean(this.required));
		json.put("showWithDescendantsOption",  new Boolean (this.showWithDescendantsOption));

		JSONArray vocabJSON = new JSONArray();
		// A null vocab or operators array yields an empty JSON array rather than a null entry. For
		// example, operators == null gives "operators": [].
		if (this.vocab != null){
			for (int i=0;i<this.vocab.length;i++) {
				vocabJSON.add(this.vocab[i]);
			}
		}

		JSONArray operatorsJSON = new JSONArray();
		if (this.operators != null){
			for (int i=0;i<this.operators.length;i++) {
				// Each operator serialises itself, so every element must be non-null.
				operatorsJSON.add(this.operators[i].toJSON());
			}
		}

		json.put("vocab", vocabJSON);
		json.put("operators", operatorsJSON);
		json.put("operatorValue", this.operatorValue);

		return json;
	}
}
