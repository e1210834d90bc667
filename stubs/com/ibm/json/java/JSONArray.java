// Stand-in for the JSON array type of an outside library that can't be had here. It hands the
// work on to json-simple: an ArrayList whose toString() gives JSON text.
package com.ibm.json.java;

public class JSONArray extends org.json.simple.JSONArray {
}
