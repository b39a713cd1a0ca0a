package com.ibm.ftt.resources.core.operationtypes;

/**
 * Names a type of operation, so that handlers can be chosen for it.
 */
public interface IOperationTypeIdentifier {
}
