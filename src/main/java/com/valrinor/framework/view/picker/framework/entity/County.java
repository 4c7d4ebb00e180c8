package com.valrinor.framework.view.picker.framework.entity;

/**
 * 区县.
 */
public class County extends Area {
}
