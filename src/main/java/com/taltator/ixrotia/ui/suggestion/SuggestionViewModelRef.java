/*
 * Fixes SuggestionViewModelFactory as TypeRef's type argument; SuggestionFragment reads its type
 * field to build the factory delegate.
 */
package com.taltator.ixrotia.ui.suggestion;

import l7.SuggestionViewModelFactory;

import qh.TypeRef;

public final class SuggestionViewModelRef extends TypeRef<SuggestionViewModelFactory> {
}
