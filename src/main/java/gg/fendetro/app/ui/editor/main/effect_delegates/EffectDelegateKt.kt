/*
 * Gives the nested listener interface a short top-level alias.
 */
@file:JvmName("EffectDelegateKt")

package gg.fendetro.app.ui.editor.main.effect_delegates

typealias EffectControlListener = EffectDelegate.EffectControlListener
