/*
 * Stand-in for IBM MVS constants (rse.mvs.util), outside code that no registry serves.
 */
package com.ibm.ftt.rse.mvs.util;

public interface IMVSConstants {
}
