#!/usr/bin/env python3
"""Makes the parse tables of SqlMigrationParser (src/main/resources/SqlMigrationParser.tables).

The parser's source holds its grammar: yyname (token names by token number) and yyrule (the 624
rules, by rule number). This writes them out as a byacc grammar, with EOF as token 0 and the
binary operators as one left-associative precedence level, runs Berkeley YACC for Java
(Debian package byacc-j) on it, and stores the tables it makes, in the order and form that
SqlMigrationParser.initParserTables reads: for yylhs, yylen, yydefred, yydgoto, yysindex,
yyrindex, yygindex, yytable and yycheck, the entry count (int) and the entries (shorts), big-endian.
The result has the parser's sizes: 1326 states, 145 nonterminal gotos, a packed table of 26090.

Run from the part's folder: python3 grammar/make_tables.py
"""
import os, re, struct, subprocess, sys, tempfile

PART = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(PART, 'src/main/java/com/ibm/etools/mft/esql/migration/parser/SqlMigrationParser.java')
OUT = os.path.join(PART, 'src/main/resources/SqlMigrationParser.tables')
PRECEDENCE = ('%left OR AND NOT EQ NE LT GT LE GE IS IN BETWEEN LIKE ESCAPE BETWEEN_AND '
              'CONCATENATE PLUS MINUS TIMES DIVIDE')
TABLES = ['yylhs', 'yylen', 'yydefred', 'yydgoto', 'yysindex', 'yyrindex', 'yygindex', 'yytable', 'yycheck']
SIZES = {'yylhs': 624, 'yylen': 624, 'yydefred': 1326, 'yydgoto': 145, 'yysindex': 1326,
         'yyrindex': 1326, 'yygindex': 145, 'yytable': 26090, 'yycheck': 26090}


def string_array(src, name):
    body = re.search(r'static String ' + name + r' \[\] = \{(.*?)\};', src, re.S).group(1)
    body = re.sub(r'//[^\n]*', '', body)
    return [a if not b else None for a, b in re.findall(r'"((?:[^"\\]|\\.)*)"|(null)', body)]


def grammar(src):
    names = string_array(src, 'yyname')
    rules = string_array(src, 'yyrule')
    tokens = names[257:]
    lines = []
    for i in range(0, len(tokens), 8):
        lines.append('%token ' + ' '.join(tokens[i:i + 8]))
    lines += ['%token EOF 0', PRECEDENCE, '%start ESQLResource', '%%']
    previous = None
    for rule in rules[1:]:  # rule 0 is $accept
        lhs, rhs = rule.split(' :', 1)
        if lhs != previous:
            if previous:
                lines.append('\t;')
            lines.append(lhs + ' : ' + rhs.strip())
            previous = lhs
        else:
            lines.append('\t| ' + rhs.strip())
    lines += ['\t;', '%%']
    return '\n'.join(lines) + '\n'


def short_array(java, name):
    m = re.search(r'static short ' + name + r'\[\] = \{(.*?)\};', java, re.S)
    if m is None:  # the big tables are filled in a method of the same name
        m = re.search(r'static void ' + name + r'\(\)\s*\{.*?=\s*new short\[\]\s*\{(.*?)\};', java, re.S)
    return [int(v) for v in re.findall(r'-?\d+', m.group(1))]


def main():
    src = open(SRC, encoding='utf-8').read()
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, 'SqlMigrationParser.y'), 'w') as f:
            f.write(grammar(src))
        subprocess.run(['byaccj', '-J', 'SqlMigrationParser.y'], cwd=tmp, check=True)
        java = open(os.path.join(tmp, 'Parser.java')).read()
    with open(OUT, 'wb') as out:
        for name in TABLES:
            values = short_array(java, name)
            if len(values) != SIZES[name]:
                sys.exit('%s has %d entries, the parser expects %d' % (name, len(values), SIZES[name]))
            out.write(struct.pack('>i', len(values)))
            out.write(struct.pack('>%dh' % len(values), *values))
    print('wrote', OUT)


if __name__ == '__main__':
    main()
