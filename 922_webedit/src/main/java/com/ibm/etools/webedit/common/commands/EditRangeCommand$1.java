package com.ibm.etools.webedit.common.commands;
