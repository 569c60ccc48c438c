package com.priroto.landato.beta.view;

/**
 * The container of the candidate view, which the clipboard panel is given and does not use.
 */
public class KPTCandidateViewContainer {
}
