package com.ibm.ftt.resources.core.filevalidator;

/**
 * The operations a file operation validator is asked about. CLEAR, with no resource, tells a
 * validator to forget the answers it keeps.
 */
public enum FileOperation {
	/**
	 * A validator that switches on this type should handle CLEAR, which carries no resource.
	 */
	CREATE, OPEN, SAVE, RENAME, DELETE, CLEAR
}
