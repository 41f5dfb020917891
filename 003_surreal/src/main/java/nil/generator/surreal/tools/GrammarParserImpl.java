package nil.generator.surreal.tools;

import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.exceptions.DefinedFeatureNotFoundException;
import nil.generator.surreal.exceptions.MismatchedBracketsInInputException;
import nil.generator.surreal.fds.DefinedEntryFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * Parser that turns a grammar string into a feature description, resolving
 * defined conjunctions and disjunctions.
 */
public class GrammarParserImpl implements FDParser
{

    GenericFD fd;
    int parsingFrom = 0; //this is how far I've parsed the string
    int nextClose = 0;
    int nextOpen = 0; //this is the index of the next open parenthesis, if there is one

    String entrada = null;
    //part of the string currently being parsed 
    String stringForFD;
    //definitions known to this parser
    Definitions storedDefinitions;

    /**
     * Default constructor. Starts with an empty set of definitions.
     */
    public GrammarParserImpl()
    {
        // Each instance made this way gets its own empty repository.
        this.storedDefinitions = new Definitions();
    }

    /**
     * The passed repository is shared with every nested parser this one creates.
     */
    public GrammarParserImpl(Definitions fromOutside)
    {
        this.storedDefinitions = fromOutside;
    }

    private FDParser getParser(Definitions fromOutside)
    {
        return (FDParserFactory.getGrammarParser(fromOutside));
    }

    /**
     * The bracket check only prints a report; parsing goes on either way. cleanConjFD runs once,
     * here at the top level, after all nested levels have recomposed their parts.
     */
    public FD parseStringForFDInterface(String thisString)
    {
        this.stringForFD = thisString.trim();
        try {
            FDValidator.matchingBracketCount(stringForFD);
        } catch (MismatchedBracketsInInputException ex) {
            ex.printStackTrace();
            System.out.println("Mismatched brackets in:\n" + stringForFD);
        }

        FD result = parseStringForFD();
        result = cleanConjFD(result);
        return result;
    }

    public GenericFD parseStringForFD(String thisString)
    {
        this.stringForFD = thisString.trim();
        return parseStringForFD();
    }

    public GenericFD parseStringForFD()
    {
        GenericFD fdValue = null; //the result, the FD

        //these indices are used for the
        //substring between brackets 
        int endBracket = 0; //first closing bracket, initialized to 0

        int longitud; //last index of the string, used for checking for additional list members after the bracketed one 

        //find out whether this part of the string corresponds to a value, a bracketed expression, or an assignment with a bracketed expression as the value
        parsingFrom = 0;
        nextOpen = this.stringForFD.indexOf("(", parsingFrom);
        longitud = stringForFD.length() - 1;

        if (nextOpen == -1) { //no brackets: a plain value or a pair with a string value

            fdValue = parseStringWithNoBrackets(stringForFD);
        } else { //not just a value - if nextOpen == 0 the first element in the string is a parenthesis, ie  - a list  //if nextOpen > 0 the string is an assignment
            //find corresponding closing paren					
            endBracket = findPositionOfMatchingClosingBracket(nextOpen);
            if (endBracket == -1) {
                System.out.println("Syntax Error in Input String: bracket at the beginning of the string not closed before the end of it");
            }
            String innerSubString = getSubStringBetweenBrackets(stringForFD, nextOpen + 1, endBracket);

            if (nextOpen > 0) { //this string corresponds to a pair, not a list
                fdValue = parseString4PairWithComplexValue(stringForFD, innerSubString);
            }

            // Unlike FDParserImpl, list entries here may also be bare words or {…} groups, e.g.
            // "(a) b {c d}" gives [parse of a, "b", "{c d}"].
            if (nextOpen == 0) { //this iteration is at the start of the string - possibly a list, possibly just a parenthesized member of a list
                if (endBracket == longitud) { //only one element in list - just descend one more level of parentheses
                    fdValue = parseWithAuxiliaryParser(storedDefinitions, innerSubString);
                }

                if (endBracket < longitud) { //this is the first open paren of a list
                    TableFD listFD = FDFactory.getListFD();
                    GenericFD nextEntry = null;
                    do { //for every entry in the list
                        //make a new fd out of that entry
                        nextOpen = stringForFD.indexOf("(", parsingFrom);

                        //found an opening parenthesis
                        if (nextOpen > -1) {
                            endBracket = findPositionOfMatchingClosingBracket(nextOpen);
                            innerSubString = getSubStringBetweenBrackets(stringForFD, nextOpen + 1, endBracket);
                            nextEntry = parseWithAuxiliaryParser(storedDefinitions, innerSubString);
                            if (nextEntry != null) {
                                listFD.add(nextEntry);
                            }
                            parsingFrom = endBracket + 1;

                        } //there is no open parenthesis left, so
                        // what we have here is either a string or a list of strings
                        else { //string or list of strings
                            //skip leading whitespace
                            while (Character.isWhitespace(stringForFD.charAt(parsingFrom))) {
                                parsingFrom++;
                            }
                            //if the next character is {
                            if (stringForFD.charAt(parsingFrom) == '{') {
                                nextOpen = parsingFrom;
                                //found a list of strings 
                                endBracket = findPositionOfMatchingClosingCurlyBracket(nextOpen);

                                //make a StringFD including the curly brackets and add it to the list
                                innerSubString = getSubStringBetweenBrackets(stringForFD, nextOpen, endBracket + 1);
                                nextEntry = FDFactory.getStringFD(innerSubString);
                                if (nextEntry != null) {
                                    listFD.add(nextEntry);
                                }
                                parsingFrom = endBracket + 1;

                            } else {
                                //the next part must be a string; it ends at the next space,
                                //else at the next closing parenthesis, else at the end of the string
                                nextOpen = parsingFrom;
                                // A bare word ends at the next space, else at the next ')', else
                                // at the string end. For "(a) b": from 4 there is neither, so
                                // endBracket = 5 = length, giving "b", and the loop ends since 5 >
                                // 4.
                                endBracket = stringForFD.indexOf(" ", parsingFrom);
                                if (endBracket < 0) {
                                    endBracket = stringForFD.indexOf(")", parsingFrom);
                                }
                                if (endBracket < 0) {
                                    endBracket = stringForFD.length();
                                }
                                innerSubString = getSubStringBetweenBrackets(stringForFD, nextOpen, endBracket);
                                nextEntry = FDFactory.getStringFD(innerSubString);
                                //entries of value null are skipped
                                if (nextEntry != null) {
                                    listFD.add(nextEntry);
                                }
                                // +1 steps past the delimiter that ended the word.
                                parsingFrom = endBracket + 1;
                            }
                        }

                    } //until I've reached the end of the list
                    while (endBracket < longitud);
                    fdValue = listFD;
                }//endif
            }//endif
        }//endif no first enclosing parenthesis

        // Every level recomposes its own result, so references are replaced bottom-up as each
        // subtree is built. Within a list, an entry can resolve only definitions parsed in earlier
        // entries.
        fdValue = recomposeFD(fdValue);
        return fdValue;
    }

    /**
     * @param inputFD - the FD to recompose based on the definitions known in storedDefinitions
     * @return a new, recomposed FD inputFD
     */
    private GenericFD recomposeFD(GenericFD inputFD)
    {
        GenericFD composedFD = null;

        // Values are returned as the same object; pairs and lists are rebuilt.
        if (inputFD.isValue()) {
            composedFD = inputFD;
        }
        try
        {
            if (inputFD.isPair())
            {
                EntryFD pairNode = (EntryFD) inputFD;
                String label = pairNode.getAttribute();
                GenericFD value = pairNode.getValue();


                //look for references to defined features, which correspond to a reversal of the canonization process
                if (label.equalsIgnoreCase(":!") || label.equalsIgnoreCase(":&")) {
                    if (label.equalsIgnoreCase(":!"))//get the defalt and recompose
                    {
                        composedFD = FDFactory.getPairFD("alt",
                                storedDefinitions.getDefinition(value));
                        composedFD = recomposeFD(composedFD);
                    }
                    if (label.equalsIgnoreCase(":&"))//get the defconj and recompose
                    {
                        composedFD = FDFactory.getPairFD("conj",
                                storedDefinitions.getDefinition(value));
                        composedFD = recomposeFD(composedFD);
                    }
                } //endif
                else // this pair is not a reference to a defined feature
                {
                    EntryFD pair = (EntryFD) inputFD;
                    if (!pair.isDefinition())
                    {
                        composedFD = FDFactory.getPairFD(label, recomposeFD(value));
                    } else {
                        // A definition is rebuilt with its name and kind kept, and only its value
                        // is recomposed.
                        DefinedEntryFD pairDefinition = (DefinedEntryFD) pair;
                        if (pairDefinition.isDisjunction()) {
                            composedFD = FDFactory.getDefAltFD(((DefinedEntryFD) pair).getName(),
                                    recomposeFD(pair.getValue()));
                        } else {
                            composedFD = FDFactory.getDefConjFD(((DefinedEntryFD) pair).getName(),
                                    recomposeFD(pair.getValue()));
                        }
                    }
                } //endelse
            } //endif
        } //endtry
        catch (DefinedFeatureNotFoundException e) {
            e.printStackTrace();
        }

        // A list is never a pair, so composedFD is set only here for lists.
        if (inputFD.isList()) {

            TableFD listOfThisNode = (TableFD) inputFD;
            TableFD newListForThisNode = FDFactory.getListFD();
            Iterator i = listOfThisNode.iterator();
            while (i.hasNext()) {
                GenericFD valueForEntry = (GenericFD) i.next();
                GenericFD recomposedFragment = recomposeFD(valueForEntry);
                newListForThisNode.add(recomposedFragment);
            }
            composedFD = newListForThisNode;
            return composedFD;
        }
        return composedFD;
    }

    /**
     * @param inputFD - the FD to clean up 
     * @return a new, cleaned up FD from the input one, 
     * removing cumulative results of canonization such as
     * (i) groups of conjuncts 
     * and (ii) entries of the form
     * (conj (...)) 
     * where the (...) is a flat list of conjuncts	
     */
    private GenericFD cleanConjFD(FD inputFD)
    {
        GenericFD composedFD = null;

        // Values pass through as the same object.
        if (inputFD.isValue()) {
            composedFD = (GenericFD) inputFD;
        }

        if (inputFD.isPair())
        {
            EntryFD pairInThisNode = (EntryFD) inputFD;
            String label = pairInThisNode.getAttribute();
            GenericFD content = pairInThisNode.getValue();
            content = cleanConjFD(content);

            if (label.equalsIgnoreCase("conj")) {
                composedFD = content;
            } else {//not a conjunction label so it should stay
                composedFD = FDFactory.getPairFD(label, content);
            }
        }

        if (inputFD.isList()) {
            //create a new list by hand, leaving out definitions
            // loop through this FD
            //with one twist - if a conj entry is encountered, it is not copied,
            //but in its place the conjunctive feature descriptions corresponding
            //to the value for this conj are appended.
            

            TableFD listOfThisNode = (TableFD) inputFD;
            TableFD newListForThisNode = FDFactory.getListFD();
            Iterator i = listOfThisNode.iterator();
            while (i.hasNext()) {
                GenericFD valueForEntry = (GenericFD) i.next();
                //definitions are not copied into the new list
                if (!storedDefinitions.isDefinition(valueForEntry)) {
                    //this entry is a conj, flatten its contents and add them
                    if (valueForEntry.isPair()) {
                        EntryFD mayBeDefinedConjunct = (EntryFD) valueForEntry;
                        if (mayBeDefinedConjunct.getAttribute().equalsIgnoreCase("conj")) {
                            GenericFD conjunctsToAdd = mayBeDefinedConjunct.getValue();
                            conjunctsToAdd = cleanConjFD(conjunctsToAdd);
                            newListForThisNode.addAll(conjunctsToAdd);
                        } else {
                            newListForThisNode.add(cleanConjFD(valueForEntry));
                        }
                    } else {
                        newListForThisNode.add(cleanConjFD(valueForEntry));
                    }
                }
            }
            composedFD = newListForThisNode;
            return composedFD;
        }
        return composedFD;

    }

    /**
     * Same rules as in FDParserImpl: split on spaces only, the first token is the attribute, and
     * the remaining tokens are joined as the string value.
     */
    private GenericFD parseStringWithNoBrackets(String input)
    {
        GenericFD fdValue = null;
            //reach the end of this iteration by parsing the string sent here
            StringTokenizer st = new StringTokenizer(input, " ");
            String first = st.nextToken(); //this is the attribute if more tokens follow
            if (!st.hasMoreTokens()) { //just a value, build from the right atomStrFD
                fdValue = FDFactory.getStringFD(first);
            } else { // the value is itself a pair, with an AtomStrFD value
                String second = st.nextToken();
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
        return fdValue;
    }

    /**
     * The attribute is the first token. For def-conj and def-alt the second token is the name,
     * e.g. "def-alt np (...)" names np. The value is parsed before the definition is stored, so
     * references inside it resolve only to earlier definitions.
     */
    private GenericFD parseString4PairWithComplexValue(String originalInput, String identifiedSubInput)
    {
        GenericFD fdValue = null;

        StringTokenizer st = new StringTokenizer(originalInput, " \n"); //tokenize it to get the attribute
        String attribute = st.nextToken();
        GenericFD valueForThePair = parseWithAuxiliaryParser(storedDefinitions, identifiedSubInput);
        if (attribute.equalsIgnoreCase("def-conj") || attribute.equalsIgnoreCase("def-alt")) { //defined feature
            GenericFD definedConstruct = null;
            String name = st.nextToken();
            if (attribute.equalsIgnoreCase("def-conj")) {
                definedConstruct = FDFactory.getDefConjFD(name, valueForThePair);
                // The definition is also returned, so it stays in the tree until cleanConjFD drops
                // it from a list.
                fdValue = definedConstruct;
                storedDefinitions.addConjunct(definedConstruct);
            }
            if (attribute.equalsIgnoreCase("def-alt")) {
                definedConstruct = FDFactory.getDefAltFD(name, valueForThePair);
                fdValue = definedConstruct;
                storedDefinitions.addDisjunct(definedConstruct);
            }
        } else { //not a defined feature, just a pair
            fdValue = FDFactory.getPairFD(attribute, valueForThePair);
        }
        return fdValue;
    }

    private String getSubStringBetweenBrackets(String input, int startBracket, int endBracket)
    {
        return input.substring(startBracket, endBracket);
    }

    /**
     * The nested parser shares definitionsSoFar, so definitions it finds are visible to later
     * siblings.
     */
    private GenericFD parseWithAuxiliaryParser(Definitions definitionsSoFar,
            String input)
    {
        FDParser auxiliaryParser = getParser(definitionsSoFar);
        GenericFD nextEntry = auxiliaryParser.parseStringForFD(input);
        return nextEntry;
    }

    //- must pass the position of the open parenthesis that opened this level
    //skips one closing parenthesis for every opening parenthesis found before it
    public int findPositionOfMatchingClosingBracket(int openedHere)
    {
        int nextLookAt = 0; //begin searching for opens here
        int matchingCloseHere = 0;
        //position of the close paren after the open currently being considered
        int lastOpened = openedHere;
        //the last open paren found so far

        matchingCloseHere = lastOpened;

        boolean remain = true;
        while (remain) {
            //look for the following close.
            matchingCloseHere = stringForFD.indexOf(")",
                    matchingCloseHere + 1);
            nextLookAt = lastOpened + 1;
            //check to see whether there is another open before that close
            lastOpened = stringForFD.indexOf("(", nextLookAt);
            remain = (lastOpened != -1 & lastOpened < matchingCloseHere);
            //lastOpened == -1 means that there is no further open paren.
        }


        return matchingCloseHere;
    }

    //- must pass the position of the open curly bracket that opened this level
    //skips one closing curly bracket for every opening curly bracket found before it
    public int findPositionOfMatchingClosingCurlyBracket(int openedHere)
    {
        int nextLookAt = 0; //begin searching for opens here
        int matchingCloseHere = 0;
        //position of the close bracket after the open currently being considered
        int lastOpened = openedHere;
        //the last open bracket found so far

        matchingCloseHere = lastOpened;

        boolean remain = true;
        while (remain) {
            //look for the following close.
            matchingCloseHere = stringForFD.indexOf("}",
                    matchingCloseHere + 1);
            nextLookAt = lastOpened + 1;
            //check to see whether there is another open before that close
            lastOpened = stringForFD.indexOf("{", nextLookAt);
            remain = (lastOpened != -1 & lastOpened < matchingCloseHere);
            //lastOpened == -1 means that there is no further open bracket.
        }

        return matchingCloseHere;
    }
}
