/*
 * Checks that ParameterInfo reads back what it writes, and that keys left out keep the defaults.
 * Both tests go through read, which wraps the text in the {"parameter": ...} envelope that the
 * JSON constructor expects.
 */
package com.ibm.ts.web.ui.evb.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class ParameterInfoTest {

	private static ParameterInfo read(String parameterJSON) throws IOException {
		// For example, {"parameterName": "epc"} becomes {"parameter": {"parameterName": "epc"}}.
		return new ParameterInfo(JSONObject.parse(new StringReader("{\"parameter\": " + parameterJSON + "}")));
	}

	@Test
	void writtenParameterIsReadBackTheSame() throws IOException {
		ParameterInfo parameter = new ParameterInfo();
		parameter.setParameterName("quantity");
		parameter.setOperators(new ParameterInfoOperator[] {new ParameterInfoOperator("Matches", "EQ"), new ParameterInfoOperator("Less than", "LT")});
		parameter.setOperatorValue("LT");
		parameter.setValueType("int");
		parameter.setUseVocab(true);
		parameter.setVocab(new String[] {"1", "2"});
		parameter.setRequired(true);
		parameter.setShowWithDescendantsOption(true);
		JSONObject written = parameter.toJSON();

		// JSONObject equality is map equality, so key order in the text does not matter.
		assertEquals(written, read(written.toString()).toJSON());
	}

	@Test
	void absentKeysLeaveDefaults() throws IOException {
		// Only parameterName is given, so every other field should keep its unset value.
		ParameterInfo parameter = read("{\"parameterName\": \"epc\"}");

		assertEquals("epc", parameter.getParameterName());
		assertNull(parameter.getOperators());
		assertNull(parameter.getVocab());
		assertFalse(parameter.isUseVocab());
		assertFalse(parameter.isRequired());
		assertFalse(parameter.isShowWithDescendantsOption());
	}
}
