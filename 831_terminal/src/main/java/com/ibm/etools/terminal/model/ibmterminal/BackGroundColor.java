/*
 * Marks a color attribute as a background color; it adds no methods and inherits getColor and
 * setColor from AttribColor.
 */
package com.ibm.etools.terminal.model.ibmterminal;

/**
 * ClassName: BackGroundColor
 * 
 * 
 */
public interface BackGroundColor extends AttribColor {
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
} // BackGroundColor
