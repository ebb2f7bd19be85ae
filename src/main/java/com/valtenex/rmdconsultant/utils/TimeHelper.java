package com.valtenex.rmdconsultant.utils;

/**
 * The date helpers under the name these screens import; they are the framework's TimeHelper.
 */
public class TimeHelper extends com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper {
}
