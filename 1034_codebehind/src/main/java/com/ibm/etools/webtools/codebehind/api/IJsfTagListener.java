package com.ibm.etools.webtools.codebehind.api;

/** Follows the JSF tags of one page for a code behind language (made by ICBLanguageFactory.getJsfTagListener). */
public interface IJsfTagListener {
}
