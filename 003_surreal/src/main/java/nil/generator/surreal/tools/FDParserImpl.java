package nil.generator.surreal.tools;

import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * Parser that turns a bracketed string into a feature description.
 */
public class FDParserImpl implements FDParser {

    GenericFD fd;
    //this is how far I've parsed the string
    int parsingFrom = 0;
    int nextClose = 0;
    //this is the index of the next open parenthesis, if there is one
    int nextOpen = 0;
    String entrada = null;
    //part of the string currently being parsed 
    String stringForFD;

    /**
     * Default constructor. Does nothing.
     */
    public FDParserImpl() {
    }

    /**
     * The parse state lives in fields, so an instance must finish one string before starting
     * another; nested levels use fresh parsers.
     */
    public FD parseStringForFDInterface(String thisString) {
        this.stringForFD = thisString.trim();
        FD result = parseStringForFD();
        return result;
    }

    public GenericFD parseStringForFD(String thisString) {
        this.stringForFD = thisString.trim();
        return parseStringForFD();
    }

    /**
     * Three forms are told apart by the first '('. With none, the string is a value or a pair. At
     * index 0 it is one parenthesised item or a list of them. Later in the string, it is an
     * attribute followed by a bracketed value, e.g. "cat (n)" gives a pair cat with the parse of
     * "n".
     */
    public GenericFD parseStringForFD() {
        GenericFD fdValue = null; //the result, the FD
        FDParser auxiliaryParser = null;

        //these indices are used for the
        //substring between brackets 
        int endBracket = 0; //first closing bracket, initialized to 0

        int longitud; //last index of the string, used for checking for additional list members after the bracketed one 

        //find out whether this part of the string corresponds to a value, a bracketed expression, or an assignment with a bracketed expression as the value
        parsingFrom = 0;
        nextOpen = this.stringForFD.indexOf("(", parsingFrom);
        longitud = stringForFD.length() - 1;

        if (nextOpen == -1) { //no brackets: a plain value or a pair with a string value
            // Splits on spaces only, so tabs and newlines stay inside tokens. An empty string
            // makes nextToken throw NoSuchElementException.
            StringTokenizer st = new StringTokenizer(this.stringForFD, " ");
            String first = st.nextToken(); //this is the attribute if more tokens follow
            if (!st.hasMoreTokens()) { //just a value, build from the right atomStrFD
                fdValue = FDFactory.getStringFD(first);
            } else { // the value is itself a pair, with an AtomStrFD value
                String second = st.nextToken();
                // With three or more tokens, the first is the attribute and the rest are joined by
                // single spaces, e.g. "lex the big dog" gives a pair lex with "the big dog".
                if (st.hasMoreTokens()) { //in case the original string contains more than two strings
                    while (st.hasMoreTokens()) {
                        second += " " + st.nextToken();
                    }
                    second = second.trim();
                    fdValue = FDFactory.getPairFD(first, FDFactory.getStringFD(second));
                    return fdValue; //because in this case the rest of the cases in this method don't apply
                } else { //getting values out of the tokenizer the normal way
                    fdValue = FDFactory.getPairFD(first, FDFactory.getStringFD(second));
                }
            }
        } else { //not just a value - if nextOpen == 0 the first element in the string is a parenthesis, ie  - a list  //if nextOpen > 0 the string is an assignment
            //find corresponding closing paren					
            endBracket = findPositionOfMatchingClosingBracket(nextOpen);
            String innerSubString = stringForFD.substring(nextOpen + 1,
                            endBracket);

            if (nextOpen > 0) { //this string corresponds to an assignment, not just a parenthesized string or list
                // Only the first token is used as the attribute; anything between it and the '('
                // is ignored, e.g. "a b (c)" gives attribute a.
                StringTokenizer st = new StringTokenizer(stringForFD, " \n"); //tokenize it to get the attribute
                String attribute = st.nextToken();
                auxiliaryParser = FDParserFactory.getFDParser();
                fdValue = FDFactory.getPairFD(attribute, auxiliaryParser.parseStringForFD(innerSubString));
            }

            if (nextOpen == 0) { //this iteration is at the start of the string - possibly a list, possibly just a parenthesized member of a list
                // The match of the first '(' is the last character, e.g. "(x y)", so only the
                // inner text "x y" is parsed.
                if (endBracket == longitud) { //only one element in list - just descend one more level of parentheses
                    auxiliaryParser = FDParserFactory.getFDParser();
                    fdValue = auxiliaryParser.parseStringForFD(innerSubString);
                }

                // List case, e.g. "(a) (b c)" gives a list with a and the pair b c. Each entry
                // must be bracketed, and text between entries is skipped. The loop ends when a
                // match lands on the last character.
                if (endBracket < longitud) { //this is the first open paren of a list
                    TableFD listFD = FDFactory.getListFD();
                    GenericFD nextEntry = null;
                    do { //for every entry in the list
                        //	make a new fd out of that entry
                        nextOpen = stringForFD.indexOf("(", parsingFrom);

                        endBracket = findPositionOfMatchingClosingBracket(nextOpen);

                        innerSubString = stringForFD.substring(nextOpen + 1, endBracket);
                        auxiliaryParser = FDParserFactory.getFDParser();
                        nextEntry = auxiliaryParser.parseStringForFD(innerSubString);

                        //add the entry to the list
                        listFD.add(nextEntry);

                        //increment parsingFrom to move parsing to the next entry
                        parsingFrom = endBracket + 1;
                        //when endBracket reaches longitud the end of the list has been reached
                    } while (endBracket < longitud);
                    fdValue = listFD;
                }//endif
            }//endif
        }//endif no first enclosing parenthesis
        return fdValue;
    }

    //- must pass the position of the open parenthesis that opened this level
    //skips one closing parenthesis for every opening parenthesis found before it
    public int findPositionOfMatchingClosingBracket(int openedHere) {
        // Walks from one ')' to the next, and each '(' found before the current ')' pushes the
        // search one ')' further. For "(a (b) c)" from 0: ')' is at 5, '(' at 3 < 5, so it
        // continues; ')' is at 8, no '(' after 3, so it returns 8. It returns -1 when no ')'
        // remains.
        int nextLookAt = 0; //begin searching for opens here
        int matchingCloseHere = 0;
        //position of the close paren after the open currently being considered
        int lastOpened = openedHere;
        //the last open paren found so far

        matchingCloseHere = lastOpened;

        boolean remain = true;
        while (remain) {
            //look for the following close.
            matchingCloseHere = stringForFD.indexOf(")", matchingCloseHere + 1);
            nextLookAt = lastOpened + 1;
            //check to see whether there is another open before that close
            lastOpened = stringForFD.indexOf("(", nextLookAt);
            // The -1 test is needed because -1 is below any close index and would keep the loop
            // going.
            remain = (lastOpened != -1 & lastOpened < matchingCloseHere);
            //lastOpened == -1 means that there is no further open paren.
        }
        return matchingCloseHere;
    }
}
