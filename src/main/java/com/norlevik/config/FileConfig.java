/*
 * Indexing with an operator type outside 0 to 3 throws IndexOutOfBoundsException.
 */
package com.norlevik.config;

import java.util.Arrays;
import java.util.List;

public class FileConfig {
	// OperatorConfiguration.txt中各运营商的key，下标为运营商类型(0无,1移动,2联通,3电信)
	public static final List<String> OPERATOR_KEYS = Arrays.asList("none", "yd", "lt", "dx");
}
