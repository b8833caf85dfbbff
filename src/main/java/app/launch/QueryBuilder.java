/*
 * Shared objects that implement several callback interfaces. They read the installer package name,
 * rebuild an object from a Bundle, write GraphQL selection text for customer addresses and for an
 * order, schedule ReportTask after a true feature check, and create media extractors. The query
 * methods append straight into query.a, so every brace a method opens must be closed in that same
 * method, or the query text is unbalanced.
 */
package app.launch;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.shopify.buy3.b_2.d2_2;
import com.shopify.buy3.b_2.e2_2;
import com.shopify.buy3.b_2.f7_2;
import com.shopify.buy3.b_2.n5_2;
import com.shopify.buy3.b_2.p3_2;
import com.shopify.buy3.b_2.q3_2;

import app.callback.FeatureManager;
import app.callback.ThreadUtils;
import extractors.ExtractorFactory;
import extractors.ExtractorFactoryDefaults;
import reporting.ReportManager;
import reporting.ReportTask;
import safety.FailureGuard;
import versions.VersionComponent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class QueryBuilder implements
        FeatureManager.Callback,
        com.google.android.exoplayer2.f_2.a_2,
        ExtractorFactory,
        VersionComponent.VersionReader,
        q3_2,
        e2_2 {
    public static final QueryBuilder instance = new QueryBuilder(0);
    public static final QueryBuilder instanceOne = new QueryBuilder(1);
    public static final QueryBuilder instanceTwo = new QueryBuilder(3);
    public static final QueryBuilder instanceThree = new QueryBuilder(4);

    public QueryBuilder(int id) {
    }

    /**
     * Returns the installer package name passed through FirebaseCommonRegistrar.a. When
     * PackageManager reports no installer, as for apps installed outside a store, it returns an
     * empty string.
     */
    @Override
    public String read(Object context) {
        String installerPackageName = ((Context) context)
                .getPackageManager()
                .getInstallerPackageName(((Context) context).getPackageName());
        return (installerPackageName != null) ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    /**
     * The condition given to util.a_2.a holds only when the int under n_2.a(0) is 0, so a bundle
     * lacking that key (read as -1) fails it. The boolean under key 1 then chooses between the
     * constructor taking the key 2 boolean and the no-argument one.
     */
    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        com.google.android.exoplayer2.util.a_2.a(bundle.getInt(com.google.android.exoplayer2.n_2.a(0), -1) == 0);
        return bundle.getBoolean(com.google.android.exoplayer2.n_2.a(1), false)
                ? new com.google.android.exoplayer2.n_2(bundle.getBoolean(com.google.android.exoplayer2.n_2.a(2), false))
                : new com.google.android.exoplayer2.n_2();
    }

    @Override
    public void a(p3_2 query) {
        query.b("defaultAddress");

        query.a.append('{');

        n5_2 address = new n5_2(query.a);
        app.graphql.QuerySelections.formattedAddressFields(
                address,
                "formattedArea",
                "company",
                "address1",
                "countryCodeV2");
        app.graphql.QuerySelections.addressFields(
                address,
                "address2",
                "city",
                "province",
                "country");
        app.graphql.QuerySelections.addressFields(
                address,
                "zip",
                "firstName",
                "lastName",
                "name");
        address.b("phone");

        query.a.append('}');

        query.b("addresses");

        // The argument set starts empty and the limit is the constant 250. So the duplicate check
        // never throws here, and addresses always gets the argument first with 250 in parentheses.
        final StringBuilder arguments1 = query.a;
        {
            Set<String> argumentNames1 = new HashSet();
            boolean needs_comma1 = true;
            Integer first1 = 250;

            if (first1 != null) {
                if (!argumentNames1.add("first")) {
                    throw new RuntimeException(
                            "Already specified argument first"
                    );
                }
                app.graphql.QuerySelections.append(
                        arguments1,
                        '(',
                        "first",
                        ':');
                query.a.append(first1);
                needs_comma1 = false;
            }

            if (!needs_comma1) {
                arguments1.append(')');
            }

        }

        // Opens the addresses selection around edges and node. The braces opened below close in
        // reverse order, and this one closes at the end of the method.
        query.a.append('{');

        final StringBuilder sb = query.a;
        sb.append("edges");
        {
            sb.append('{');
            {
                sb.append("node");
                {
                    sb.append('{');
                    n5_2 writer = new n5_2(sb);
                    writer.d();
                    writer.b("formattedArea");
                    writer.b("company");
                    writer.b("address1");
                    writer.b("countryCodeV2");
                    app.graphql.QuerySelections.addressFields(
                            writer,
                            "address2",
                            "city",
                            "province",
                            "country");
                    app.graphql.QuerySelections.addressFields(
                            writer,
                            "zip",
                            "firstName",
                            "lastName",
                            "name");
                    writer.b("phone");
                    sb.append('}');
                }
                sb.append('}');
            }
        }

        query.a.append('}');
    }

    @Override
    public void c(d2_2 query) {
        query.b("order");

        // Opens order. The helper call below writes totalPrice's opening brace with amount and
        // currencyCode. The next brace closes totalPrice and the one after closes order, so
        // orderStatusUrl and ready sit beside order.
        query.a.append('{');

        final f7_2 writer55 = new f7_2(query.a);
        writer55.b("processedAt");
        writer55.b("orderNumber");
        writer55.b("totalPrice");
        app.graphql.QuerySelections.append(
                query.a,
                '{',
                "amount",
                ',',
                "currencyCode");
        query.a.append('}');

        query.a.append('}');

        query.b("orderStatusUrl");

        query.b("ready");
    }

    /**
     * Only true acts. ReportTask.instance goes to runInBackground unless ReportManager is
     * disabled, and a Throwable from that call goes to FailureGuard.handle.
     */
    @Override
    public final void onCompleted(boolean value) {
        if (value) {
            if (!FailureGuard.isDisabled(ReportManager.class)) {
                try {
                    ThreadUtils.runInBackground(ReportTask.instance);
                } catch (Throwable e) {
                    FailureGuard.handle(e, ReportManager.class);
                }
            }
        }
    }

    /**
     * Without a URI, returns a single MatroskaExtractor built with flags 0. The URI overload
     * delegates to ExtractorFactoryDefaults, passing this factory.
     */
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {
            new MatroskaExtractor(0)
        };
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }
}
