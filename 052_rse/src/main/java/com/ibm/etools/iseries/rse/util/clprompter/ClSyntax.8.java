package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public final class ClSyntax {

	/**
	 * Does syntax checking for date and time
	 *
	 * @param panel
	 *                  The Panel object
	 * @param parm
	 *                  The date or time value
	 * @param kwd
	 *                  The parameter keyword
	 * @param type
	 *                  The type (10 for a date, 11 for a time)
	 * @param cl
	 *                  The CL Common Layout object
	 * @param display
	 *                  true to display the errors, or throw an exception
	 * @return false if there is a problem.
	 */
	static final boolean checkDateTime(ClPanel panel, String parm, String kwd,
			int type, ClCommonLayout cl, boolean display)
			throws ClSyntaxException {
		int i;

		// Handle Special Values
		if (parm.charAt(0) == '*') {
			if (!isSpecialValueSelected(parm, cl)) {
				if (type == 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd,
								"'" + parm + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + parm + "'"));
				} else if (type == 11) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd,
								"'" + parm + "'");
						return false;
					}
					throw new ClSyntaxException(ClPanel
							.getMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + parm + "'"));
				}
			}
			return true;
		}

		// Get the date and time format
		try {
			if (!getDateAndTimeFormats()) {
				return true;
			}
		} catch (SystemMessageException sme) {
			panel.displayException(sme);
			return true;
		}

		String valNoTicks = stripQuotes(parm, false);

		int len = valNoTicks.length();
		for (i = 0; i < len; i++) {
			if ("0123456789".indexOf(valNoTicks.charAt(i)) == -1) {
				if (type == 10
						&& valNoTicks.charAt(i) != ClPanel.m_dateSeparator.charAt(0)) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (type == 11
						&& valNoTicks.charAt(i) != ClPanel.m_timeSeparator.charAt(0)) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}
			}
		}

		if (type == 10) {
			if (ClPanel.m_dateFormat.equals("*YMD")) {
				if (len != 6 && len != 8 && len != 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 6) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String year = valNoTicks.substring(0, len - 6);
					String month = valNoTicks.substring(len - 5, len - 3);
					String day = valNoTicks.substring(len - 2, len);
					if (!hasOnlyNumeric(month) || !hasOnlyNumeric(day)
							|| !hasOnlyNumeric(year)
							|| valNoTicks.charAt(len - 3) != ClPanel.m_dateSeparator
									.charAt(0)
							|| valNoTicks.charAt(len - 6) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String month = valNoTicks.substring(len - 4, len - 2);
					String day = valNoTicks.substring(len - 2, len);
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");

							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else if (ClPanel.m_dateFormat.equals("*MDY")) {

				if (len != 6 && len != 8 && len != 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 6) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String month = valNoTicks.substring(0, 2);
					String day = valNoTicks.substring(3, 5);
					String year = valNoTicks.substring(6, len);
					if (!hasOnlyNumeric(month) || !hasOnlyNumeric(day)
							|| !hasOnlyNumeric(year)
							|| valNoTicks.charAt(2) != ClPanel.m_dateSeparator
									.charAt(0)
							|| valNoTicks.charAt(5) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String month = valNoTicks.substring(0, 2);
					String day = valNoTicks.substring(2, 4);
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else if (ClPanel.m_dateFormat.equals("*DMY")) {

				if (len != 6 && len != 8 && len != 10) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 6) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 2);
					String month = valNoTicks.substring(3, 5);
					String year = valNoTicks.substring(6, len);
					if (!hasOnlyNumeric(month) || !hasOnlyNumeric(day)
							|| !hasOnlyNumeric(year)
							|| valNoTicks.charAt(2) != ClPanel.m_dateSeparator
									.charAt(0)
							|| valNoTicks.charAt(5) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 2);
					String month = valNoTicks.substring(2, 4);
					int mon = new Integer(month).intValue();
					int dy = new Integer(day).intValue();

					if (mon > 12 || dy > 31) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else if (ClPanel.m_dateFormat.equals("*JUL")) {
				if (len != 5 && len != 6 && len != 7 && len != 8) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
								"EVFCL0082", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
										"EVFCL0082", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if (valNoTicks.indexOf(ClPanel.m_dateSeparator.charAt(0)) != -1) {
					if (len == 5 || len == 7) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 3);
					String year = valNoTicks.substring(5, len);
					if (!hasOnlyNumeric(day) || !hasOnlyNumeric(year)
							|| valNoTicks.charAt(3) != ClPanel.m_dateSeparator
									.charAt(0)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(
									ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082",
											4, kwd,
											"'" + valNoTicks + "'"));
					}
					int dy = new Integer(day).intValue();

					if (dy > 366) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else {
					if (!hasOnlyNumeric(valNoTicks)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}

					String day = valNoTicks.substring(0, 3);
					int dy = new Integer(day).intValue();

					if (dy > 366) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
									"EVFCL0082", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_DATE_DETAILS,
											"EVFCL0082", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			}
		} else if (type == 11) {
			if (len != 4 && len != 5 && len != 6 && len != 7 && len != 8) {
				if (display) {
					panel.displayMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
							CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
							"EVFCL0083", 4, kwd, "'"
									+ valNoTicks + "'");
					return false;
				} else
					throw new ClSyntaxException(ClPanel
							.getMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'"));
			}

			// Check whether the time contains separators.
			int t = valNoTicks.indexOf(ClPanel.m_timeSeparator.charAt(0));
			if (t != -1) {
				if (len != 4 && len != 5 && len != 7 && len != 8) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				if ((len == 5) || (len == 4)) {
					String hour, minute;
					if (len == 5) {
						hour = valNoTicks.substring(0, 2);
						minute = valNoTicks.substring(3, 5);
					} else {
						hour = valNoTicks.substring(0, 1);
						minute = valNoTicks.substring(2, 4);
					}
					if (((len == 5) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
							.charAt(2)))
							|| ((len == 4) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(1))) || !hasOnlyNumeric(hour)
							|| !hasOnlyNumeric(minute)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
					int hr = new Integer(hour).intValue();
					int mn = new Integer(minute).intValue();
					if (hr > 23 || mn > 59) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				} else if ((len == 8) || (len == 7)) {
					String hour, minute, second;
					if (len == 8) {
						hour = valNoTicks.substring(0, 2);
						minute = valNoTicks.substring(3, 5);
						second = valNoTicks.substring(6, 8);
					} else {
						hour = valNoTicks.substring(0, 1);
						minute = valNoTicks.substring(2, 4);
						second = valNoTicks.substring(5, 7);
					}
					if ((len == 8)
							&& (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(2))
							|| ((len == 8) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(5)))
							|| ((len == 7) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(1)))
							|| ((len == 7) && (ClPanel.m_timeSeparator.charAt(0) != valNoTicks
									.charAt(4))) || !hasOnlyNumeric(hour)
							|| !hasOnlyNumeric(minute)) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
					int hr = new Integer(hour).intValue();
					int mn = new Integer(minute).intValue();
					int sd = new Integer(second).intValue();

					if (hr > 23 || mn > 59 || sd > 59) {
						if (display) {
							panel.displayMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
									CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
									"EVFCL0083", 4, kwd,
									"'" + valNoTicks + "'");
							return false;
						} else
							throw new ClSyntaxException(ClPanel
									.getMessage(
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
											CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
											"EVFCL0083", 4,
											kwd, "'" + valNoTicks + "'"));
					}
				}
			} else {
				// Without separators only HHMM and HHMMSS are valid
				if (!hasOnlyNumeric(valNoTicks) || (len != 4 && len != 6)) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}

				String hour = valNoTicks.substring(0, 2);
				String minute = valNoTicks.substring(2, 4);
				String second = "0";
				if (len != 4) {
					second = valNoTicks.substring(4, 6);
				}

				int hr = new Integer(hour).intValue();
				int mn = new Integer(minute).intValue();
				int sd = new Integer(second).intValue();
				if (hr > 23 || mn > 59 || sd > 59) {
					if (display) {
						panel.displayMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
								"EVFCL0083", 4, kwd, "'"
										+ valNoTicks + "'");
						return false;
					} else
						throw new ClSyntaxException(ClPanel
								.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME,
										CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_TIME_DETAILS,
										"EVFCL0083", 4, kwd,
										"'" + valNoTicks + "'"));
				}
			}
		}
		return true;
	}

}
