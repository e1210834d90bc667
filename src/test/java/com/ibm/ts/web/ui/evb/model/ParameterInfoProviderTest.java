package com.ibm.ts.web.ui.evb.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs on the metadata and master data files of src/test/resources.
 */
class ParameterInfoProviderTest {

	private static JSONArray get(String key) throws Exception {
		return (JSONArray) ParameterInfoProvider.getParameterOptions().get(key);
	}

	private static JSONObject parameter(String name) throws Exception {
		for (Object parameter : get("parameters")) {
			if (((JSONObject) parameter).get("parameterName").equals(name)) {
				return (JSONObject) parameter;
			}
		}
		throw new AssertionError(name + " missing");
	}

	private static List<Object> values(JSONArray array, String key) {
		List<Object> values = new ArrayList<Object>();
		for (Object element : array) {
			values.add(((JSONObject) element).get(key));
		}
		return values;
	}

	@Test
	void catalogueListsParametersAndMasterdataEntities() throws Exception {
		assertEquals(Arrays.asList("eventTime", "recordTime", "action", "bizStep", "disposition", "readPoint",
				"bizLocation", "epc", "parentID", "anyEPC", "epcClass", "quantity", "bizTransaction_po",
				"bizTransaction_inv", "flag", "lot", "weight", "MasterData"), values(get("parameters"), "parameterName"));
		assertEquals(Arrays.asList("readPoint"), values(get("masterdata"), "name"));
		assertEquals(Arrays.asList("CONTAINS"), values((JSONArray) parameter("bizTransaction_po").get("operators"), "value"));
		assertEquals(Arrays.asList("EQ", "GT", "GE", "LT", "LE"), values((JSONArray) parameter("weight").get("operators"), "value"));
		assertEquals("float", parameter("weight").get("valueType"));
	}

	@Test
	void catalogueRules() throws Exception {
		// A vocabulary with labels becomes a dropdown; one with none does not.
		assertEquals(Boolean.TRUE, parameter("action").get("useVocab"));
		assertEquals(Arrays.asList("ADD"), parameter("action").get("vocab"));
		assertEquals(Boolean.FALSE, parameter("bizStep").get("useVocab"));
		assertEquals(Arrays.asList(), parameter("bizStep").get("vocab"));

		// A boolean extension gets the True/False labels, not its master data.
		assertEquals(Arrays.asList("True", "False"), parameter("flag").get("vocab"));
		assertEquals("string", parameter("flag").get("valueType"));

		// An extension named like a built-in, or seen in an earlier event type, is added once,
		// with the first definition.
		assertEquals(1, values(get("parameters"), "parameterName").stream().filter("quantity"::equals).count());
		assertEquals("int", parameter("quantity").get("valueType"));
		assertEquals(1, values(get("parameters"), "parameterName").stream().filter("lot"::equals).count());
		assertEquals("stringList", parameter("lot").get("valueType"));
		assertEquals(Arrays.asList("L1", "L2"), parameter("lot").get("vocab"));

		// An unknown vocabulary type adds nothing; the same attribute from two types is kept once.
		JSONArray attributes = (JSONArray) ((JSONObject) get("masterdata").get(0)).get("attributes");
		assertEquals(Arrays.asList("string", "int"), values(attributes, "type"));
	}
}
