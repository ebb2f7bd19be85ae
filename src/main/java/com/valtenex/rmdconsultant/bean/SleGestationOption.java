package com.valtenex.rmdconsultant.bean;

/**
 * One option of an SLE pregnancy question (the app only carries the list).
 */
public class SleGestationOption {
}
