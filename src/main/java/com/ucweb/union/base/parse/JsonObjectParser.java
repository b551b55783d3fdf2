/*
 * Declares no members.
 */
package com.ucweb.union.base.parse;

public class JsonObjectParser {
}
