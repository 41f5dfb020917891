package mibevex;

import nil.generator.surreal.FD;

/** Converts a FUF input into a SurReal input.
 *
 */
public class FUF2SurRealConverter {

	/** Converts a FUF input contained in an FD structure into a SurReal input,
	 *  also represented as an FD. No conversion is carried out yet, so the
	 *  result is always null.
	 * 
	 * @param surRealInput represented as an FD structure
	 * @return converted FUF Input
	 */
	public static FD fuf2surReal (FD surRealInput) {
		FD result = null;

		return result;
	}
}
