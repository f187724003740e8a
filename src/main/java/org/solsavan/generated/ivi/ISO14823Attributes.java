/*
 * Models a size-bounded list of attribute choices for an ISO14823 pictogram code on the runtime's
 * sequence-of base type. Each list element is an eight-way choice whose alternatives are created
 * lazily and cached by component index, so repeated getter calls return the same object. New
 * elements reach the list in one of two ways: __instantiateType creates and appends them, and
 * setAsn1TypeList rebuilds the list from a caller's list. The pre-encoder and post-decoder hooks
 * are taken from ETSI_APIFactory only while that factory reports the matching mode enabled.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * The allowed list size runs from getLowerSize to getUpperSize, 1 to 8 elements, and
 * __isPerConstraintExtensible marks that size constraint as extensible.
 */
public class ISO14823Attributes extends Asn1SequenceOfType {

	@Override
	protected com.quavavo.asn1RT.IDecoder __getPostDecoder() {
		// Returns null when post-decoding is switched off in the factory, so no extra decoder step
		// runs.
		if (ETSI_APIFactory.isPostDecoding())
			return ETSI_APIFactory.getPostDecoder();

		return null;
	}

	@Override
	protected com.quavavo.asn1RT.IEncoder __getPreEncoder() {
		// Mirrors the post-decoder hook: the factory's pre-encoder is returned only while
		// pre-encoding is enabled, otherwise null.
		if (ETSI_APIFactory.isPreEncoding())
			return ETSI_APIFactory.getPreEncoder();

		return null;
	}

	@Override
	protected com.quavavo.asn1RT.type.Asn1Type __instantiateType() {
		// Each call both creates and appends a fresh element, so the list grows by one per call;
		// createElement, by contrast, leaves the list unchanged.
		_element_ instance = new _element_();
		__addNewElementInstance(instance);
		return instance;
	}

	@Override
	protected boolean __isPostDecoding() {
		return ETSI_APIFactory.isPostDecoding();
	}


	@Override
	public String getTypeName() {
		return "ISO14823Attributes";
	}

	@Override
	public long getLowerSize() {
		return 1;
	}


	@Override
	protected boolean __isPerConstraintExtensible() {
		return true;
	}

	public _element_ getElement(int index) {
		return (_element_)__getElementAt(index);
	}

	/**
	 * Any Asn1Exception from the index lookup is turned into a null result instead of being thrown
	 * to the caller.
	 */
	public _element_ getElementOrNull(int index) {
		try {
			return getElement(index);
		}
		catch (com.quavavo.asn1RT.Asn1Exception e) {
			return null;
		}
	}

	/**
	 * The new element is detached; it only joins this list through a path such as setAsn1TypeList.
	 */
	public _element_ createElement() {
		return new _element_();
	}

	@Override
	public long getUpperSize() {
		return 8;
	}

	@Override
	public boolean equals(Object obj) {
		// Instances of subclasses such as ISO14823Code._attributes pass this check, and the
		// element-wise comparison is left to the base class.
		if (!(obj instanceof ISO14823Attributes)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public com.quavavo.asn1RT.type.Asn1Type newAsn1Type() {
		return createElement();
	}

	@Override
	public void setAsn1TypeList(List list) {
		// The list is emptied first, so a null or empty argument leaves zero elements rather than
		// keeping the old ones.
		this.clear();
		if (null != list) {
			for (int i=0;i<list.size();i++) {
				Object obj = list.get(i);
				// Entries of any other type are skipped silently, so a list of [element, "x",
				// element] leaves two elements.
				if (obj instanceof _element_) {
					__addNewElementInstance((_element_) obj);
				}
			}
		}
	}



	/**
	 * Alternatives map to component indexes 0 dtm, 1 edt, 2 dfl, 3 ved, 4 spe, 5 roi, 6 dbv, 7
	 * ddd, and all eight belong to the root.
	 */
	public static class _element_ extends Asn1ChoiceType {

		@Override
		protected void __initialize() {
			__initializeComponents(8);
		}

		@Override
		protected int __getNbRootComponents() {
			return 8;
		}

		public boolean hasDtm() {
			return __isComponentDefined(0);
		}

		/**
		 * The component is marked defined before it is fetched, so calling this getter selects dtm
		 * even when the caller only wants to read it.
		 */
		public _dtm getDtm() {
			__setComponentIsDefined(0);
			return (_dtm)__instantiateTypeByIndex(0);
		}

		public boolean hasSpe() {
			return __isComponentDefined(4);
		}

		public _spe getSpe() {
			__setComponentIsDefined(4);
			return (_spe)__instantiateTypeByIndex(4);
		}

		@Override
		protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int id) {
			com.quavavo.asn1RT.type.Asn1Type temp;
			// Each case reuses the instance already stored at that index and otherwise creates and
			// stores one, so later calls return the same object.
			switch (id) {
				case 0:
					temp = getAsn1Type(0);
					if (null==temp) {
						temp = new _dtm();
						__setComponentTypeInstance(0, temp);
					}
					break;

				case 1:
					temp = getAsn1Type(1);
					if (null==temp) {
						temp = new _edt();
						__setComponentTypeInstance(1, temp);
					}
					break;
	
				case 2:
					temp = getAsn1Type(2);
					if (null==temp) {
						temp = new _dfl();
						__setComponentTypeInstance(2, temp);
					}
					break;

				case 3:
					temp = getAsn1Type(3);
					if (null==temp) {
						temp = new _ved();
						__setComponentTypeInstance(3, temp);
					}
					break;
	
				case 4:
					temp = getAsn1Type(4);
					if (null==temp) {
						temp = new _spe();
						__setComponentTypeInstance(4, temp);
					}
					break;
	
				case 5:
					temp = getAsn1Type(5);
					if (null==temp) {
						temp = new _roi();
						__setComponentTypeInstance(5, temp);
					}
					break;
	
				case 6:
					temp = getAsn1Type(6);
					if (null==temp) {
						temp = new _dbv();
						__setComponentTypeInstance(6, temp);
					}
					break;

				case 7:
					temp = getAsn1Type(7);
					if (null==temp) {
						temp = new _ddd();
						__setComponentTypeInstance(7, temp);
					}
					break;


				// An index outside 0 to 7 yields null and stores nothing.
				default:
					temp = null;
					break;
			}
			return temp;
		}

		@Override
		public String getTypeName() {
			// The choice itself reports no type name; getReferenceTypeName still gives the base
			// class's name.
			return null;
		}

                public String getReferenceTypeName() {
			return super.getTypeName();
                }

		/**
		 * Each nested subclass reports its field name, "dtm" here, as its type name, while
		 * getReferenceTypeName returns the name from the parent type.
		 */
		public static class _dtm extends DTM {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }
                      	@Override
                        public String getTypeName() {
				return "dtm";
			}
		}

		public static class _edt extends EDT {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }

                      	@Override
                        public String getTypeName() {
				return "edt";
			}
		}

		public static class _dfl extends DFL {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }

                      	@Override
                        public String getTypeName() {
				return "dfl";
			}
		}

		public static class _ved extends VED {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }

                      	@Override
                        public String getTypeName() {
				return "ved";
			}
		}

		public static class _spe extends SPE {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }

                      	@Override
                        public String getTypeName() {
				return "spe";
			}
		}

		public static class _roi extends ROI {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }

                      	@Override
                        public String getTypeName() {
				return "roi";
			}
		}

		public static class _dbv extends DBV {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }

                      	@Override
                        public String getTypeName() {
				return "dbv";
			}
		}

		public static class _ddd extends DDD {
                        public String getReferenceTypeName() {
                                return super.getTypeName();
                        }

                      	@Override
                        public String getTypeName() {
				return "ddd";
			}
		}
	}
}
