/*
 * Names of font weights, resolved as the app's font resources.
 */
package com.matkit.base.model;

public enum FontWeight { LIGHT, MEDIUM }
