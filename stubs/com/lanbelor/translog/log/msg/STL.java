package com.lanbelor.translog.log.msg;

import java.io.Serializable;

/**
 * Stand-in for the maker's transaction-log message, which can't be had here. Every
 * ReviewManager call takes one as its log; none of its members is called, so it holds nothing.
 */
public class STL implements Serializable {

   private static final long serialVersionUID = 1L;
}
