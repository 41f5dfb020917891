/*
 * Counts '(' and ')' in a string and throws, with both counts and the input, when they differ;
 * nesting order is not checked.
 */
package nil.generator.surreal.tools;

import nil.generator.surreal.exceptions.MismatchedBracketsInInputException;

public class FDValidator {

	public static void matchingBracketCount(String input) throws
			MismatchedBracketsInInputException {
		int opens = 0;
		int nextOpen = 0;
		while (input.indexOf('(', nextOpen) != -1) {
			opens++;
			// Step past each match so none counts twice.
			nextOpen = input.indexOf('(', nextOpen) + 1;
		}
		int closes = 0;
		int nextClose = 0;
		while (input.indexOf(')', nextClose) != -1) {
			closes++;
			nextClose = input.indexOf(')', nextClose) + 1;
		}
		if (opens != closes) {
			throw new MismatchedBracketsInInputException(opens, closes, input);
		}
	}
}
