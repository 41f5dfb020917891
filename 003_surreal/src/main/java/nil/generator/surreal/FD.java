package nil.generator.surreal;

import nil.generator.surreal.fds.GenericFD;

/**
 * The interface allows general operations over any kind of functional
 * description (FD) independently of the actual implementation of the
 * structures.
 */
public interface FD {
  
  /**
   * isValue, isPair and isList tell the node kind, so callers can walk any FD without knowing the
   * class that implements it.
   */
  public boolean haveAttribute(String name);

  public GenericFD getValueFor(String name);

  public void replaceValue(String attName, GenericFD value);

  public GenericFD enrich(String attName, GenericFD value);

  public GenericFD findValue(String name);

  /**
   * Checks whether the current element is a value or not
   */
  public boolean isValue();

  public boolean isPair();

  public boolean isList();

  public boolean isConnected();

  public FD getParent();

}
