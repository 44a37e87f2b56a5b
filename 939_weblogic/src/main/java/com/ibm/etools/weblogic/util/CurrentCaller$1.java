package com.ibm.etools.weblogic.util;
