/*
 * Empty class with no members or behaviour of its own.
 */
package com.garbenor.office.user;

public class DataBindingInfo {}
