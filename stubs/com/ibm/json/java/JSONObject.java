// Stand-in for the JSON object type of an outside library that can't be had here. It hands the
// work on to json-simple: a HashMap whose toString() gives JSON text.
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JSONObject extends org.json.simple.JSONObject {

	private static final ContainerFactory CONTAINERS = new ContainerFactory() {
		public Map createObjectContainer() {
			return new JSONObject();
		}

		public List creatArrayContainer() {
			return new JSONArray();
		}
	};

	/**
	 * Reads one JSON object from the reader; nested objects and arrays come back as JSONObject
	 * and JSONArray.
	 */
	public static JSONObject parse(Reader reader) throws IOException {
		try {
			return (JSONObject) new JSONParser().parse(reader, CONTAINERS);
		} catch (ParseException e) {
			throw new IOException("Invalid JSON: " + e, e);
		}
	}
}
