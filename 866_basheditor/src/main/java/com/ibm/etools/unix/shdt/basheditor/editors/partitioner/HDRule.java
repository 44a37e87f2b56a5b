package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;

/**
 * Matches a here-document from its opening '<' through the body line that equals the delimiter.
 * State moves from counting angles, to reading the delimiter (plain or quoted), to reading body
 * lines.
 */
public class HDRule
    implements IPredicateRule {

  private static final HDToken fFailureToken = new HDToken();

  static {
    fFailureToken.setUndefined(true);
  }

  /**
   * firstOpenAngle means this rule's loop has counted no '<' yet. The non-resume evaluate consumes
   * one '<' before entering the loop.
   */
  enum States {
    firstOpenAngle, secondOpenAngle, thirdOpenAngle, manyOpenAngle, delimiter, inQuote, hereDoc
  }

  private States _state;

  private StringBuilder _line; //The bash line currently being scanned
  private StringBuilder _delim; //The text that will delimit this heredoc
  private String _delimString; //The Delimeter as a String for easy comparison
  private boolean _stripBlanks; //Heredoc is to have all leading blanks stripped on every line
  private boolean _stripQuote; //The delim for this heredoc is a given quoted within the heredoc line
  private int _backScan; //used in recovery after reporting failure.
  private HDToken fSuccessToken;

  public HDRule(HDToken token) {
    fSuccessToken = token;
  }

  public IToken evaluate(ICharacterScanner ics, boolean resume) {

    if (!(ics instanceof PartitionScanner)) {
      return clearStateAndFail();
    }

    // When called from the partitioner, un-read the characters already
    // in the current token and rescan them.  On failure, read them back
    // so the scanner is where it started.

    clearState();
    PartitionScanner pcs = (PartitionScanner) ics;
    // Number of characters already in the token. The rescan starts at the token's first character.
    _backScan = pcs.getOffsetInToken();
    for (int i = 0; i < _backScan; ++i)
      ics.unread();
    IToken token = evaluatePartialStream(pcs);
    if (token == fFailureToken) {
      for (int i = 0; i < _backScan; ++i)
        ics.read();
    }
    return token;
  }

  public IToken evaluate(ICharacterScanner ics) {

    clearState();
    ICharacterScanner scanner = ics;
    int firstCharacter = scanner.read();
    if (firstCharacter != '<') {
      //HD rules all start with '<'.  This isn't one.
      scanner.unread();
      return clearStateAndFail();
    }
    return evaluatePartialStream(scanner);
  }

  private IToken evaluatePartialStream(ICharacterScanner cs) {
    for (;;) {
      int c = cs.read();
      // end of file reached
      if (c < 0) {
        // The heredoc was never closed, so this is not a heredoc partition.
        cs.unread();
        return clearStateAndFail();
      }

      // Collects delimiter characters: every non-'"' character while inQuote, which includes a
      // closing single quote, and every non-blank in the delimiter state.
      if (_state == States.inQuote && c != '\"' || _state == States.delimiter && c != ' ' && c != '\t' && c != '\r'
          && c != '\n')
        _delim.append((char) c);

      // Body characters other than space, tab and newline are collected for the current line.
      // Leading blanks are never collected, so an indented delimiter line also matches.
      if (_state == States.hereDoc && c != ' ' && c != '\t' && c != '\n') {
        _line.append((char) c);
      }

      // FIXME - if this slows down too much, we can make the bottom switch statement
      // a chain of if thens.
      switch (c) {
        case '<':
          // This works the heredoc state to read in any
          // delim
          switch (_state) {
            case firstOpenAngle:
              _state = States.secondOpenAngle;
              continue;
            case secondOpenAngle:
              _state = States.thirdOpenAngle;
              continue;
            case thirdOpenAngle:
              _state = States.manyOpenAngle;
              continue;
            case manyOpenAngle:
            case hereDoc:
              continue;
            case delimiter:
            case inQuote:
              cs.unread();
              return clearStateAndFail();
            default:
              throw new RuntimeException("Internal Error: unexpected state: " + _state + " processing heredoc");
          }
        case '-':
          switch (_state) {
            case secondOpenAngle:
            case thirdOpenAngle:
              _stripBlanks = true;
              continue;
            default:
              continue;
          }
        case '\n':
          // Every newline starts a new body line, whatever the state.
          _line = new StringBuilder();
          // a newline is then handled like the other blanks
        case ' ':
        case '\t':
        case '\r': // grr... \r - we're OK with that...
          // Blanks are important to us later on.
          // We have to ignore them or watch for them to end
          // the delimiter.
          switch (_state) {
            case secondOpenAngle:
            case thirdOpenAngle:
              // no delimeter yet, keep reading up angle brackets and other tokens
              continue;
            case delimiter:
              // We've found a blank - look for the actual delimiter
              _state = States.hereDoc;
              _delimString = new String(_delim);
              break;
            case hereDoc:
              // we get to this state if somebody hits CR after the << delim was
              // included on the line.  Thus, we're looking for his delim followed by CR
              break;
            // Blanks are rejected before any '<' is counted, after too many '<', and inside a
            // quoted delimiter.
            case firstOpenAngle:
            case manyOpenAngle:
            case inQuote:
              cs.unread();
              return clearStateAndFail();
            default:
              throw new RuntimeException("Internal Error: unexpected state: " + _state + " processing heredoc");
          }
          break;
        case '\"':
        case '\'':
          switch (_state) {
            case secondOpenAngle:
            case thirdOpenAngle:
              // no delimeter yet, this is part of the quote
              _stripQuote = true;
              _state = States.inQuote;
              continue;
            case inQuote:
              _state = States.hereDoc;
              // only a closing single quote has been added to the delimiter
              _delimString = c == '\'' ? new String(_delim.substring(0, _delim.length() - 1)) : new String(_delim);
              continue;
            case hereDoc:
              // this is just a quote - part of getting the process window started.
              continue;
            case firstOpenAngle:
            case manyOpenAngle:
            case delimiter:
              cs.unread();
              return clearStateAndFail();
            default:
              throw new RuntimeException("Internal Error: unexpected state: " + _state + " processing heredoc");
          }
      }
      // Some delimiter token that isn't used in HD processing.  Thus, if we're
      // processing one of these we're hosed, and need to fail.
      switch (_state) {
        case firstOpenAngle:
          cs.unread();
          return clearStateAndFail();
        case secondOpenAngle:
        case thirdOpenAngle:
          // The first delimiter character is appended here. Later ones are appended at the top of
          // the loop once the state is delimiter.
          _state = States.delimiter;
          if (c == '-') {
            _stripBlanks = true;
            continue;
          }
          _delim.append((char) c);
          continue;
        case manyOpenAngle:
          cs.unread();
          return clearStateAndFail();
        case delimiter:
        case inQuote:
          // Haven't found the delimeter yet, but the current character
          // isn't a blank either.
          continue;
        case hereDoc:
          // Checked after every non-blank body character, so success comes right after the
          // delimiter's last character, before that line's newline.
          if (startsWith(_line, _delimString)) {
            return getSuccessToken();
          }
          continue;
        default:
          throw new RuntimeException("Internal Error: unexpected state: " + _state + " processing heredoc");
      }

    }
  }

  private void clearState() {
    _line = new StringBuilder();
    _delimString = null;
    _delim = new StringBuilder();
    _stripBlanks = false;
    _stripQuote = false;
    _backScan = 0;
    _state = States.firstOpenAngle;
  }

  /**
   * Returns the shared failure token without resetting. State is reset only by clearState when an
   * evaluation starts.
   */
  private IToken clearStateAndFail() {
    return fFailureToken;
  }

  public IToken getSuccessToken() {
    return fSuccessToken;
  }

  // returns true if line is exactly delimString
  private boolean startsWith(StringBuilder line, String delimString) {
    if (line == null || delimString == null)
      return false;
    if (line.length() != delimString.length())
      return false;
    String lineString = new String(line);
    return lineString.startsWith(delimString);
  }
};
