/*
 * Package-local name for the org.json array that adds nothing to it.
 */
package com.fr.json;

public class JSONArray extends org.json.JSONArray {
}
