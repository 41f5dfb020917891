package nil.generator.surreal.types;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/**
 * Data structure for a list of type GenericFD
 * 
 * @see GenericFD
 * @see FDFactory
 */

public class ListFunctionalDescription
        extends AbstractFunctionalDescription
        implements TableFD
{
    private static final long serialVersionUID = 8720628472833450587L;

    /** The list holding the child nodes */
    public List<GenericFD> fds = new LinkedList<>();

    /**
     * Getter method for the length of this lsit
     * 
     * @return int containing the length of this list
     */
    public int size()
    {
        return fds.size();
    }

    /**
     * Checks whether this list is empty
     * 
     * @return true if lsit is empty
     */
    public boolean isEmpty()
    {
        return fds.isEmpty();
    }

    /**
     * adds a new node to this list. The node is appended to the end of the list.
     * 
     * @param fd
     */
    public void add(GenericFD fd)
    {
        // The child's parent is set to this list, so "^" from the child leads back here. A node
        // added to a second list loses its link to the first.
        fd.setParent(this);
        fds.add(fd);
    }

    /**
     * Adds a full subtree headed by a ListNode to this tree. The ListNode itself is destroyed, but its children are
     * added to the children of this node.
     * 
     * References can not be shared anymore.
     * 
     * @param fd
     */
    public void addAll(GenericFD fd)
    {
        // Only lists are merged, and any other fd is ignored. The children are re-parented to this
        // node while the incoming list still holds them.
        if (fd instanceof ListFunctionalDescription) {
            ListFunctionalDescription incomingList = (ListFunctionalDescription) fd;
            GenericFD newItem = null;
            Iterator i = incomingList.iterator();
            while (i.hasNext()) {
                newItem = (GenericFD) i.next();
                newItem.setParent(this);
                this.fds.add(newItem);
            }
        }
    }

    /**
     * Adds a list of GenericFDs to this fd.
     * 
     * @param morefds
     *            the list of GenericFDs
     */
    public void addAll(List morefds)
    {
        // Every element must be a GenericFD, otherwise the cast throws ClassCastException.
        GenericFD nextItem = null;
        Iterator i = morefds.iterator();
        while (i.hasNext()) {
            nextItem = (GenericFD) i.next();
            nextItem.setParent(this);
            fds.add(nextItem);
        }
    }

    /**
     * Getter method to retrieve a subtree from this node specified by the line number
     * 
     * @param pos
     * @return GenericFD located at pos
     */
    public GenericFD get(int pos)
    {
        return fds.get(pos);
    }

    /**
     * Checks whether this node is a value
     */
    public boolean isValue()
    {
        return false;
    }

    /**
     * Checks whether this node is a pair
     */
    public boolean isPair()
    {
        return false;
    }

    /**
     * Checks whether this node is a list.
     */
    public boolean isList()
    {
        return true;
    }

    /**
     * Checks whether one of the child node possess the attribute specified. If such a kind of attribute is found
     * <code>true</code> is returned, otherwise <code>false</code>
     * 
     * @param attribute
     *            - may be either a single attribute or a path
     * @return <code>true</code> if one of the chils possess the specified attribute or path, <code>false</code>
     *         otherwise
     */
    public boolean haveAttribute(String attribute)
    {
        boolean haveIt = false;
        Iterator i = fds.iterator();
        GenericFD nextOne = null;

        // The search stops at the first child that has the attribute.
        while (i.hasNext() && !haveIt) {
            nextOne = (GenericFD) i.next();
            haveIt = nextOne.haveAttribute(attribute);
        }
        return haveIt;
    }

    /**
     * If one of the children are possesing the specified attribute or path, the subtree belonging to the respective
     * values is returned.
     * 
     * @param attribute
     *            - may be either a single attribute or a path
     * @return an object of type <code>GenericFD</code> containing the subtree associated with the attribute or path
     *         defined as parameter, if no subtree is found <code>null</code> is returned
     * @see nil.generator.surreal.types.AbstractFunctionalDescription#haveAttribute(String)
     */
    public GenericFD getValueFor(String attribute)
    {
        boolean haveIt = false;
        GenericFD nextOne = null;
        GenericFD val = null;
        Iterator i = fds.iterator();

        // Uses the same search as haveAttribute, so when several children match, only the first
        // one's value is returned.
        while (i.hasNext() && !haveIt) {
            nextOne = (GenericFD) i.next();
            haveIt = nextOne.haveAttribute(attribute);
        }
        if (haveIt) {
            val = nextOne.getValueFor(attribute);
        }
        return val;
    }

    /**
     * Function for overwriting a subvalue. The value of the sub node defined by the specified path is replaced by the
     * one given as attribute.
     * 
     * Warning: structure sharing issues.
     * 
     * @param path
     *            the specified path to the sub node for replacement
     * @param newSubTree
     *            the fd used for replacing
     * 
     *            TODO: !!! usage of <code>new PairFunctionalDescription(label, updatingPoint)</code> has to be
     *            substituted by using the factory instead
     */
    public void replaceValue(String path, GenericFD newSubTree)
    {
        // Walks the path label by label. oldSubTree ends as the node holding the last label, and
        // updatingPoint ends as that label's value.
        GenericFD updatingPoint = null;
        GenericFD oldSubTree = null;
        StringTokenizer st = new StringTokenizer(path, " ");
        String label = st.nextToken();

        if (this.haveAttribute(label)) {
            updatingPoint = this.getValueFor(label);

            oldSubTree = this;
            while (st.hasMoreTokens()) {
                label = st.nextToken();
                oldSubTree = updatingPoint;
                updatingPoint = updatingPoint.getValueFor(label);
            }
        }
        // If the first label is not found, nothing changes.
        if (oldSubTree == null) {
            return;
        }
        // The holder must be a list, otherwise the cast throws ClassCastException.
        ListFunctionalDescription operatingPoint = (ListFunctionalDescription) oldSubTree;
        GenericFD whatIsRemoved = new PairFunctionalDescription(label, updatingPoint);
        GenericFD whatIsPutInItsPlace = new PairFunctionalDescription(label, newSubTree);

        // The old pair is found by equality with a newly built pair. The replacement is appended
        // at the end, not put in the old position.
        operatingPoint.remove(whatIsRemoved);
        operatingPoint.add(whatIsPutInItsPlace);
        oldSubTree = operatingPoint;
    }

    /**
     * Add a sub tree to the end of the list held by the list node defined by the specified path.
     * <p>
     * example:<br>
     * the node ((tom-alt-owl (f-person tom)) (m-person owl)) is defined by the path tom <br>
     * to add an additional attribute you have to specify the path as <br>
     * (tom) enrich ((pers-alt-owl (age 8)) (n-alt-owl (sex male)))<br>
     * to attach a new value - say (pet cat) - to the value of the path - a list of the types ((animal owl) (owl small))
     * - you have to specify the parameters: <br>
     * (tom animal) enrich (pet cat)
     * <p>
     * Warning: This operation is not permitted for values (string) only for pair (doublets) and lists.
     * 
     * @param path
     *            the specified path to the node where the enriching takes place
     * @param newSubTree
     *            the fd used for enriching
     * 
     */

    public GenericFD enrich(String path, GenericFD newSubTree)
    {

        GenericFD result = null;
        GenericFD updatingPoint = null;
        GenericFD oldSubTree = null;

        // With an empty path, a new list is returned holding this list's children plus newSubTree.
        // The children are re-parented to that new list.
        if (path.equalsIgnoreCase("")) {
            ListFunctionalDescription res = new ListFunctionalDescription();
            res.setParent(newSubTree.getParent());
            res.addAll(this.fds);
            res.add(newSubTree);
            result = res;
        } else {

            StringTokenizer st = new StringTokenizer(path, " ");
            String label = st.nextToken();

            if (this.haveAttribute(label)) {
                updatingPoint = this.getValueFor(label);
                oldSubTree = this;
                while (st.hasMoreTokens()) {
                    label = st.nextToken();
                    oldSubTree = updatingPoint;
                    updatingPoint = updatingPoint.getValueFor(label);

                }
            }
            // If the first label is missing, a pair made of that first label and newSubTree is
            // appended to this list, whatever the rest of the path is.
            if (oldSubTree == null) {
                GenericFD whatIsAdded = new PairFunctionalDescription(label, newSubTree);
                this.add(whatIsAdded);
            } else {
                // Only a holder that is a list is changed.
                if (oldSubTree.isList()) {
                    ListFunctionalDescription operatingPoint = (ListFunctionalDescription) oldSubTree;
                    GenericFD whatIsRemoved = new PairFunctionalDescription(label, updatingPoint);
                    GenericFD whatIsPutInItsPlace = null;

                    // A list value is extended in place, so every other holder of that same list
                    // sees the new element.
                    if (updatingPoint.isList()) {
                        ListFunctionalDescription res = (ListFunctionalDescription) updatingPoint;
                        res.add(newSubTree);
                        whatIsPutInItsPlace = new PairFunctionalDescription(label, res);
                        whatIsPutInItsPlace.setParent(operatingPoint);
                        operatingPoint.remove(whatIsRemoved);
                        operatingPoint.add(whatIsPutInItsPlace);
                    }
                    // A single value becomes a two-element list holding the old value and then the
                    // new subtree.
                    if (updatingPoint.isValue()) {
                        ListFunctionalDescription res = new ListFunctionalDescription();
                        res.add(updatingPoint);
                        res.add(newSubTree);
                        whatIsPutInItsPlace = new PairFunctionalDescription(label, res);
                        operatingPoint.remove(whatIsRemoved);
                        operatingPoint.add(whatIsPutInItsPlace);
                    }
                    oldSubTree = operatingPoint;
                }
            }
            result = this;
        }
        return result;
    }

    /**
     * Getter method for an iterator on the children list.
     * 
     * @return (Iterator) iterator on the children of this node
     */
    public Iterator iterator()
    {
        return this.fds.iterator();
    }

    /**
     * Removes a specified subtree from this list.
     * 
     * @param thisOne
     */
    public void remove(GenericFD thisOne)
    {
        fds.remove(thisOne);
    }

    public void remove(String feature)
    {
        // Removes by equality with a pair rebuilt from the feature and its current value.
        fds.remove(FDFactory.getPairFD(feature, getValueFor(feature)));
    }

    /**
     * Two lists are equal if they have the same size and every element of this list equals some element of the given
     * list. A given object that is not a list is not equal.
     * 
     * @param thisOne
     *            List object to be compared
     * @return (boolean) true if the given list is equal to this one
     */
    public boolean equals(Object thisOne)
    {
        // Order is ignored and only membership is checked: the sizes must match and each element
        // here must equal some element there. Duplicates are not matched one-to-one, so (a a b)
        // equals (a b b).
        boolean isEqualSoFar = thisOne instanceof ListFunctionalDescription;

        if (isEqualSoFar) {
            ListFunctionalDescription inputListFD = (ListFunctionalDescription) thisOne;
            isEqualSoFar = isEqualSoFar && (this.size() == inputListFD.size());
            Iterator i = this.iterator();

            GenericFD elementOfThisFD = null;
            GenericFD elementOfInputFD = null;

            boolean localMatch = false;

            while (isEqualSoFar && i.hasNext()) {
                elementOfThisFD = (GenericFD) i.next();
                localMatch = false;
                Iterator j = inputListFD.iterator();

                while (!localMatch && j.hasNext()) {
                    elementOfInputFD = (GenericFD) j.next();

                    localMatch = elementOfThisFD.equals(elementOfInputFD);

                }
                isEqualSoFar = localMatch;
            }
        }
        return isEqualSoFar;
    }

    /**
     * Recurses through the whole subtree. Each child's parent must equal this list, compared with
     * equals, not identity.
     */
    public boolean checkParents()
    {
        boolean yes = true;
        GenericFD nextOne = null;
        GenericFD itsParent = null;
        Iterator i = this.iterator();

        while (i.hasNext()) {
            nextOne = (GenericFD) i.next();
            itsParent = nextOne.getParent();
            yes = yes && (itsParent.equals(this) && nextOne.checkParents());
        }

        if (!yes) {
            System.out.println("The fd:\n" + this + "is incorrectly linked");
        }

        return yes;

    }

    /**
     * Returns a 'nice' String representation of the parsed DLT Term
     * 
     * @return prettyprinted parsed DLT Term
     */
    public String toString()
    {
        return prettyPrint(0);
    }

    public String prettyPrint(int where)
    {

        // Each nesting level indents its children by two more spaces, and each bracket ends its
        // own line.
        String prettyOutput = offset(where) + "(\n";
        GenericFD nextFD = null;
        Iterator i = fds.iterator();

        while (i.hasNext()) {
            nextFD = (GenericFD) i.next();
            prettyOutput += nextFD.prettyPrint(where + 2);
        }
        prettyOutput += offset(where) + ")\n";
        return prettyOutput;
    }

}
