package com.ibm.etools.sfm.expressions.ui;

/**
 * Constants of the cobol expressions UI. CobolExpressionsUtil, its only implementor, uses none of
 * them yet, so the interface holds no members.
 */
public interface ICobolExpressionsConstants {
}
