/*
 * Checked exception signalling that the request lacks the required privilege.
 */
package com.fr.fs.web;

public class NoPrivilegeException extends Exception {
}
