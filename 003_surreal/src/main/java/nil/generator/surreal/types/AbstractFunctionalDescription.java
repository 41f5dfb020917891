package nil.generator.surreal.types;

import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.TraceHandler;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.properties.SurRealProperties;

/**
 * Base of the fd tree nodes. Each node keeps a link to its parent so that paths can walk upward
 * with "^". Subclasses decide whether a node is a value, a pair or a list.
 */
public abstract class AbstractFunctionalDescription implements FD, GenericFD, Serializable
{
    /** Pointer to parent node in (part of ) FD */
    public GenericFD parent = null;

    // Interface function

    /**
     * Checks whether this node or its children possess an attribute with a given name
     * 
     * @param attribute
     * @return true if object is an attribute of any node in tree
     */
    public abstract boolean haveAttribute(String attribute);

    /**
     * Returns the value of some attributes of some node in the fd tree
     * 
     * @param attribute
     * @return the value belonging to the attribute
     */
    public abstract GenericFD getValueFor(String attribute);

    /**
     * Function for overwriting a sub-value. The value of the sub-node defined by the specified path is replaced by the
     * one given as parameter.
     * <p>
     * Warning: structure sharing issues !!!
     * 
     * @param path
     *            the specified path to the sub-node for replacement
     * @param newSubTree
     *            the fd used for replacing
     */
    public abstract void replaceValue(String path, GenericFD newSubTree);

    /**
     * Function to enrich the current tree with a new sub tree (that value of the new top-node is directly addeded to
     * the node specified by the path parameter.
     * <p>
     * Warning: structure sharing issues !!!
     * 
     * @param path
     *            the specified path to the node where the enriching takes place
     * @param newSubTree
     *            the fd used for enriching
     */
    public abstract GenericFD enrich(String path, GenericFD newSubTree);

    /**
     * Returns the value of a sub node specified by the DLT path counted from this node of the tree.
     * 
     * @param path
     *            the DLT path
     * @return the sub tree specified by the path, or null if it could not be found
     */
    public GenericFD findValue(String path)
    {
        // A path is a space-separated sequence of labels. "^" steps to the parent, and any other
        // token descends into the value of the first child holding that label. An empty path
        // returns this node itself. Example: "^ ^ cat" goes up two levels and then down into cat.
        GenericFD result = this;
        if (!path.equalsIgnoreCase("")) {
            StringTokenizer st = new StringTokenizer(path, " ");
            String label = "";
            // Once a step fails, result is null and the loop stops, so the remaining tokens are
            // ignored and null is returned.
            while (st.hasMoreTokens() && result != null) {
                label = st.nextToken();
                if (label.equalsIgnoreCase("^")) {
                    result = result.getParent();
                    if (result == null) {
                        System.out.println("findValue: Root reached before upward journey in path was completed");
                    }
                } else {
                    // The label is checked before getValueFor, so a missing label yields null
                    // instead of a descent.
                    if (!result.haveAttribute(label)) {
                        System.out.println("findValue: No option found for downward journey of path: " + path);
                        System.out.println("for path:\n" + this);
                        System.out.println("in fd:\n" + result);
                        result = null;
                    } else {
                        result = result.getValueFor(label);
                    }
                }
            }

        }
        return result;
    }

    /**
     * Checks if the sub-value of this node specified by the path is existing.
     * 
     * @param path
     *            the DLT path
     * @return true if the value specified by the path could be found.
     */
    public boolean haveValue(String path)
    {
        // This walks a path like findValue but only reports whether every step succeeds. An empty
        // path counts as found. Failure details are printed only while the unification trace is
        // on.
        boolean haveValue = true;
        GenericFD result = this;
        if (!path.equalsIgnoreCase("")) {
            StringTokenizer st = new StringTokenizer(path, " ");
            String label = "";

            while (st.hasMoreTokens() && haveValue) {
                label = st.nextToken();
                if (label.equalsIgnoreCase("^")) {
                    // The parent is checked before moving, so result is never set to null and the
                    // walk can stop cleanly.
                    if (result.getParent() != null) {
                        result = result.getParent();
                    } else {
                        if (SurRealProperties.showUnificationTrace()) {
                            System.out
                                    .println("haveValue(): Root reached before upward journey in path was completed");
                            System.out.println("haveValue(): while looking in FD:");
                            System.out.println(result);
                        }
                        haveValue = false;
                    }
                } else {
                    if (!result.haveAttribute(label)) {
                        if (SurRealProperties.showUnificationTrace()) {
                            System.out.println("haveValue(): No option found for downward journey of path");
                            System.out.println(path);
                            System.out.println("haveValue(): while looking in FD:");
                            System.out.println(result);
                        }
                        haveValue = false;
                    } else {
                        result = result.getValueFor(label);
                        haveValue = true;
                    }
                }
            }

        }
        return haveValue;
    }

    /**
     * Checks whether this node is a value node of the fd tree
     * 
     * @return true if object is a value node
     */
    public abstract boolean isValue();

    /**
     * Checks whether this node is a pair node of the fd tree
     * 
     * @return true if object is a pair node
     */
    public abstract boolean isPair();

    /**
     * Checks whether this node is a list node of the fd tree
     * 
     * @return true if object is a list node
     */
    public abstract boolean isList();

    /**
     * Returns true, if this fd is a pair or list of connect (e.g. ((operation write) (success T))).
     */
    public boolean isConnected()
    {
        return false;
    }

    /**
     * Set the parent of this node
     */
    public void setParent(GenericFD motherNode)
    {
        parent = motherNode;
    }

    /**
     * Returns the parent of this node
     */
    public GenericFD getParent()
    {
        return parent;
    }

    public abstract boolean checkParents();

    /**
     * Returns a tree with every "alt" pair replaced by one chosen alternative. The result takes
     * over this node's parent link. Value nodes are returned as the same object, not copied.
     */
    public GenericFD bringFDtoGround()
    {
        GenericFD inputFD = this;
        GenericFD ground = null;

        // If the input fd is a ground value, return the same fd
        if (inputFD.isValue()) {
            ground = inputFD;
        }

        // If the input fd is a pair, 
        if (inputFD.isPair()) {

            // the pair must be retrieved
            PairFunctionalDescription pairNode = (PairFunctionalDescription) inputFD;
            String label = pairNode.getAttribute();
            GenericFD listOfAlternatives = pairNode.getValue();

            // then, if its label is 'alt'
            if (label.equalsIgnoreCase("alt")) {
                // a single alternative is chosen as ground value.
                // If the value is a list, its first element is grounded

                if (listOfAlternatives.isList()) {
                    // The first alternative of a list is chosen and grounded. With an empty list,
                    // next() throws NoSuchElementException.
                    ListFunctionalDescription listOfThisNode = (ListFunctionalDescription) listOfAlternatives;
                    Iterator i = listOfThisNode.iterator();
                    GenericFD valueForEntry = (GenericFD) i.next();
                    ground = valueForEntry.bringFDtoGround();
                }

                // If the value is a pair, its attribute becomes the ground value
                if (listOfAlternatives.isPair()) {
                    // A pair given as the alternative contributes only its label, wrapped as a
                    // string value, and its value is dropped. Example: (alt (red T)) grounds to
                    // red.
                    ground = new StringFunctionalDescription(
                            ((PairFunctionalDescription) listOfAlternatives).getAttribute());
                }

                // If the value is a plain value, it is the only alternative
                if (listOfAlternatives.isValue()) {
                    ground = listOfAlternatives;
                }
            } else {
                // Otherwise the pair is kept and its value is grounded

                ground = FDFactory.getPairFD(((PairFunctionalDescription) inputFD).getAttribute(),
                        ((PairFunctionalDescription) inputFD).getValue().bringFDtoGround());

            }

        }
        // If the input fd is a list, a new fd of the same type must be creates
        // containing the grounded fd of the input list
        if (inputFD.isList()) {
            // Lists are rebuilt, not changed in place. add() sets each grounded child's parent to
            // the new list.
            ListFunctionalDescription listOfThisNode = (ListFunctionalDescription) inputFD;
            ListFunctionalDescription newListForThisNode = new ListFunctionalDescription();
            Iterator i = listOfThisNode.iterator();
            while (i.hasNext()) {
                GenericFD valueForEntry = (GenericFD) i.next();
                GenericFD groundFragment = valueForEntry.bringFDtoGround();
                newListForThisNode.add(groundFragment);
            }
            ground = newListForThisNode;
        }
        // The grounded node gets the input node's parent so that upward paths from it still work.
        ground.setParent( inputFD.getParent() );
        return ground;
    }

    // Path management

    public boolean isPath()
    {
        // A path is a value string wrapped in braces, such as "{^ cat}". Every value node is
        // assumed to be a StringFunctionalDescription.
        boolean yes = false;
        GenericFD expression = this;
        if (expression.isValue()) {
            String pathCandidate = ((StringFunctionalDescription) expression).getValue();

            if (pathCandidate.startsWith("{") && pathCandidate.endsWith("}")) {
                yes = true;
            }

        }
        return yes;
    }

    public String getPath()
    {
        String path;
        if (isPath()) {
            path = ((StringFunctionalDescription) this).getValue();
        } else {
            path = "<Value was not a path!>";
        }
        // Strips the surrounding braces. Example: "{^ cat}" becomes "^ cat".
        path = path.substring(1, path.length() - 1);
        return path;
    }

    /**
     * True only if every brace path in this subtree can be followed from the value node holding
     * it. A leading "^" therefore starts at that value's parent.
     */
    public boolean canResolvePaths()
    {
        boolean canResolve = true;
        GenericFD data = this;

        if (data.isValue() && data.isPath()) {
            canResolve = data.haveValue(data.getPath());
        }
        if (data.isPair()) {
            PairFunctionalDescription pairData = (PairFunctionalDescription) data;
            canResolve = canResolve && pairData.getValue().canResolvePaths();
        }
        if (data.isList()) {
            ListFunctionalDescription listData = (ListFunctionalDescription) data;
            GenericFD nextElement = null;
            Iterator i = listData.iterator();
            while (i.hasNext()) {
                nextElement = (GenericFD) i.next();
                // Because of the short-circuit, once one element fails the remaining elements are
                // not checked.
                canResolve = canResolve && nextElement.canResolvePaths();
            }
        }
        return canResolve;
    }

    /**
     * Resolves all paths in this fd and returns the resolved fd
     */
    public GenericFD resolvePaths()
    {
        // Builds a new tree in which each path value is replaced by the node it points to. Pairs
        // labelled "alt-wait" and plain values are reused as the same objects.
        GenericFD result = null;
        GenericFD data = this;

        if (data.isValue()) {
            if (data.isPath()) {
                result = data.findValue(data.getPath());
                // A path may point to another path. That path is resolved in turn, starting from
                // the node that was found.
                if (result.isPath()) {
                    result = result.resolvePaths();
                }
            } else {
                result = data; // if data is already grounded
                result.setParent(data.getParent()); // set link

            }
        }
        if (data.isPair()) {
            PairFunctionalDescription pairData = (PairFunctionalDescription) data;

            String label = pairData.getAttribute();
            label = label.trim();
            if (!label.equalsIgnoreCase("alt-wait")) {
                GenericFD newValueForPair = pairData.getValue();
                // The old value's parent, the original pair, is saved and put on the resolved
                // value before it is wrapped in a new pair.
                GenericFD parentForNewValue = newValueForPair.getParent();
                newValueForPair = pairData.getValue().resolvePaths();
                newValueForPair.setParent(parentForNewValue);
                result = FDFactory.getPairFD(pairData.getAttribute(), newValueForPair);

                result.setParent(data.getParent());
            } else {
                result = data;
            }
        }
        if (data.isList() && (data instanceof ListFunctionalDescription)) {
            ListFunctionalDescription listData = (ListFunctionalDescription) data;
            ListFunctionalDescription newListData = new ListFunctionalDescription();
            GenericFD nextElement = null;
            Iterator i = listData.iterator();
            while (i.hasNext()) {
                nextElement = (GenericFD) i.next();
                nextElement = nextElement.resolvePaths();
                newListData.add(nextElement);
            }
            result = newListData;
            result.setParent(data.getParent());

        }

        if (data.isList() && (data instanceof TableFunctionalDescription)) {
            TableFunctionalDescription listData = (TableFunctionalDescription) data;
            TableFunctionalDescription newListData = new TableFunctionalDescription();
            GenericFD nextElement = null;
            Iterator i = listData.iterator();
            while (i.hasNext()) {
                nextElement = (GenericFD) i.next();
                nextElement = nextElement.resolvePaths();
                newListData.add(nextElement);
            }
            result = newListData;
            result.setParent(data.getParent());
        }
        return result;
    }

    /**
     * Same as resolvePaths(), but it carries the labels walked so far, adding one per pair
     * entered. An "alt-wait" pair is replaced by a new alt-wait fd built from that text. Example:
     * entering pairs a then b from "" gives " a b".
     */
    public GenericFD resolvePaths(String path)
    {
        GenericFD result = null;
        GenericFD data = this;
        if (data.isValue()) {
            if (data.isPath()) {
                result = data.findValue(data.getPath());
                if (result.isPath()) {
                    // For a chained path, the text of the path just followed is appended as well.
                    result = result.resolvePaths(path + " " + data.getPath());
                }
            } else {
                result = data; // if data is already grounded
                result.setParent(data.getParent()); // set link

            }
        }
        if (data.isPair()) {
            PairFunctionalDescription pairData = (PairFunctionalDescription) data;

            String label = pairData.getAttribute();
            label = label.trim();
            if (!label.equalsIgnoreCase("alt-wait")) {
                GenericFD newValueForPair = pairData.getValue();
                GenericFD parentForNewValue = newValueForPair.getParent();
                newValueForPair = pairData.getValue().resolvePaths(path + " " + label);
                newValueForPair.setParent(parentForNewValue);
                result = FDFactory.getPairFD(pairData.getAttribute(), newValueForPair);

                result.setParent(data.getParent());
            } else {
                result = FDFactory.getAltWaitFD(path, path);
                if (SurRealProperties.showUnificationTrace()) {
                    TraceHandler.addToTrace("[AFD] New protection alt wait");
                    TraceHandler.addToTrace(result.toString());
                }
            }
        }
        if (data.isList() && (data instanceof ListFunctionalDescription)) {

            ListFunctionalDescription listData = (ListFunctionalDescription) data;
            ListFunctionalDescription newListData = new ListFunctionalDescription();
            GenericFD nextElement = null;
            Iterator i = listData.iterator();
            while (i.hasNext()) {
                nextElement = (GenericFD) i.next();
                nextElement = nextElement.resolvePaths();
                newListData.add(nextElement);
            }
            result = newListData;
            result.setParent(data.getParent());

        }

        if (data.isList() && (data instanceof TableFunctionalDescription)) {
            TableFunctionalDescription listData = (TableFunctionalDescription) data;
            TableFunctionalDescription newListData = new TableFunctionalDescription();
            GenericFD nextElement = null;
            Iterator i = listData.iterator();
            while (i.hasNext()) {
                nextElement = (GenericFD) i.next();
                nextElement = nextElement.resolvePaths();
                newListData.add(nextElement);
            }
            result = newListData;
            result.setParent(data.getParent());
        }
        return result;
    }

    // Pretty printing

    /**
     * Pretty printing of this tree with a given offset;
     * 
     * @param where
     * @return prettyPrinted tree of type String
     */
    public abstract String prettyPrint(int where);

    /**
     * Generates a white space stripe of length num, for pretty printing purposes
     * 
     * @param num
     * @return stripe of length num
     */
    protected String offset(int num)
    {
        // Builds num spaces. Zero or a negative num yields "".
        String off = "";
        for (int i = 0; i < num; i++)
            off += " ";
        return off;
    }

}
