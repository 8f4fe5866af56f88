/*
 * Narrower privilege exception, so handlers that catch NoPrivilegeException also catch this one.
 */
package com.fr.fs.web;

public class NoScheduleResultPrivilegeException extends NoPrivilegeException {
}
