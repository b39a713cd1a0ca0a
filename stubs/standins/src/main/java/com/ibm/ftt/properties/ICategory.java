/*
 * Stand-in for IBM property groups (properties), outside code that no registry serves.
 */
package com.ibm.ftt.properties;

import java.util.List;

public interface ICategory {

	/**
	 * The properties that belong to this category.
	 */
	List<IProperty> getProperties();
}
