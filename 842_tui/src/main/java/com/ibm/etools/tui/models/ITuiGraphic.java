package com.ibm.etools.tui.models;

/** An element drawn on a map as it is (a literal or a field's picture), named or not. */
public interface ITuiGraphic extends ITuiElement {
}
