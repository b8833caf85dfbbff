/*
 * Names of the app's font types, used as font file names.
 */
package com.matkit.base.model;

public enum FontType { DEFAULT, MEDIUM }
