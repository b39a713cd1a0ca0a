/*
 * Stand-in for IBM property groups (properties), outside code that no registry serves.
 */
package com.ibm.ftt.properties;

public interface ICategoryInstance {
}
