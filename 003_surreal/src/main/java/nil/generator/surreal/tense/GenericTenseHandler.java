/*
 * Walks a feature structure recursively and rebuilds it, handing the value of every "action" pair
 * to the subclass's processAction and copying "pattern" and "cset" values without descending into
 * them. Lists are rebuilt element by element, and any other pair is rebuilt around its recursively
 * revised value.
 */
package nil.generator.surreal.tense;

import java.util.Iterator;

import nil.generator.surreal.FD;
import nil.generator.surreal.FDReviser;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

public abstract class GenericTenseHandler implements FDReviser {

	
	public FD revise (FD data)
	{
		// An fd that is neither a pair nor a list is returned as it is.
		FD tensedFD = data;
		if (data.isPair())
		{
			EntryFD pairFD = (EntryFD)data;
			String attribute = pairFD.getAttribute();
			GenericFD value = pairFD.getValue();

			if
			(
				attribute.equalsIgnoreCase("pattern")
			||
				attribute.equalsIgnoreCase("cset")
			)
				tensedFD = FDFactory.getPairFD(attribute, value);
			else if (attribute.equalsIgnoreCase("action"))
			{
				tensedFD = FDFactory.getPairFD(attribute,processAction(value));
			}
				
			else
				tensedFD = FDFactory.getPairFD(attribute, (GenericFD)this.revise(value));
		}
		
		if (data.isList())
		{
			TableFD tableFD = (TableFD)data;
			TableFD tensedTableFD = FDFactory.getListFD();
			Iterator i = tableFD.iterator();
			while (i.hasNext())
			{
				GenericFD nextEntry = (GenericFD)i.next();
				tensedTableFD.add((GenericFD)this.revise(nextEntry));
			}
			
			tensedFD = tensedTableFD;
		}			

			return tensedFD;
	}

	/**
	 * Called once for each "action" pair met in the walk; its result becomes the new value of that
	 * pair.
	 */
	public abstract GenericFD processAction(GenericFD actionFeatures);
}
