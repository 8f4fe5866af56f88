package com.fr.stable.web;

/**
 * Empty marker interface that declares nothing for implementers.
 */
public interface Repository {
}
