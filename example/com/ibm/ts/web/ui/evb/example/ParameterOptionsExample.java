package com.ibm.ts.web.ui.evb.example;

import com.ibm.json.java.JSONObject;
import com.ibm.ts.web.ui.evb.model.ParameterInfo;
import com.ibm.ts.web.ui.evb.model.ParameterInfoProvider;

import java.io.FileReader;
import java.io.Reader;

/**
 * With no argument, prints the parameter catalogue. Given the path of a file that holds one
 * parameter as the UI sends it ({"parameter": {...}}), reads it and prints it back.
 */
public class ParameterOptionsExample {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println(ParameterInfoProvider.getParameterOptions());
		} else {
			try (Reader reader = new FileReader(args[0])) {
				System.out.println(new ParameterInfo(JSONObject.parse(reader)).toJSON());
			}
		}
	}
}
